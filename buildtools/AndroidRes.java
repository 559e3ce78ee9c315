// Android resource/AAR step of a Maven-only build (no Gradle, no AGP, no Android SDK).
// Run by exec-maven-plugin in the initialize phase as a single-file Java program (JDK 17):
//   java buildtools/AndroidRes.java key=value ...   (keys: see the pom's exec-maven-plugin execution)
// aarMain / aarTest are the AAR files of the build (':'-separated, from dependency:build-classpath).
// 1. unzips every AAR under target/android/aar/ and puts its classes.jar + libs/*.jar on the class path
//    by unzipping them into target/classes (test-only AARs: target/test-classes);
// 2. rewrites AAR (and app) res/ from the aapt2 dialect into what aapt v1 accepts;
// 3. builds a small "framework extension" APK holding the framework resources that the API 29
//    framework-res.apk lacks (android:lStar, @android:color/system_*), with their SDK 35 IDs;
// 4. runs Debian's aapt v1 -> resources APK (Robolectric binary resources) + R.txt;
// 5. writes the app R.java (generated sources) and compiles an R class for every library package
//    (symbols from the AAR's R.txt, values from the final R.txt), then checks that every R field
//    read by library bytecode exists;
// 6. writes com/android/tools/test_config.properties for Robolectric.
// Steps 2-5 are skipped when res/, the manifest, assets and the AAR set are unchanged.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Turns the build's AAR dependencies and the app's res/ into what a Robolectric test run needs,
 * driven from main through the key=value arguments held in the shared opt map. main extracts the
 * AARs and unzips their jars into the class output directories. It then converts each res dir into
 * a numbered copy under work/res, links the copies with aapt v1 against framework-res.apk plus an
 * optional extension APK, and derives R sources and classes from the resulting R.txt. Conversion
 * reports each rewrite through note, which files it under the static current label that main sets
 * before each res dir, and it fills the navigation set that main later aliases in R. Content
 * stamps over the inputs and options let a rerun skip linking and R generation, while the test
 * config properties file is rewritten on every run.
 */
public class AndroidRes {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Names without extension, filled by convertResDir and read by main after linking to add
   * R.navigation entries.
   */
  static Set<String> navigation = new TreeSet<>(); // res/navigation files, linked as xml
  static Map<String, Set<String>> rewrites = new TreeMap<>(); // kind of aapt2-only construct -> res dirs that had it
  /**
   * Label of the res dir being converted ("app" or the AAR directory name); note() files each
   * rewrite under it, so main must set it before each convertResDir call.
   */
  static String current = "";

  /**
   * Records that a construct of the given kind was rewritten in the current res dir; main logs the
   * collected map once all dirs are converted.
   */
  static void note(String kind) { rewrites.computeIfAbsent(kind, k -> new TreeSet<>()).add(current); }

  /**
   * Returns a required argument, failing fast with the key name so a misconfigured
   * exec-maven-plugin call names what is missing.
   */
  static String opt(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  static void log(String s) { System.out.println("[android-res] " + s); }

  public static void main(String[] args) throws Exception {
    // Each argument is split at its first '=', so values may contain '='; a repeated key replaces
    // the earlier value.
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path classes = Path.of(opt("classes")), testClasses = Path.of(opt("testClasses"));
    Path work = Path.of(opt("work"));
    Files.createDirectories(work);
    checkTools();
    // An absent aarMain or aarTest yields an empty list, which still prunes every previously
    // extracted directory under that destination.
    List<Path> mainAars = extractAars(pathList(opt.getOrDefault("aarMain", "")), work.resolve("aar/main"));
    List<Path> testAars = extractAars(pathList(opt.getOrDefault("aarTest", "")), work.resolve("aar/test"));

    // 1. AAR classes onto the class path
    unzipAarClasses(mainAars, classes);
    unzipAarClasses(testAars, testClasses);

    // 2. res conversion
    Path appRes = Path.of(opt("res"));
    // Main AARs come first, then test AARs, each group sorted by extractAars; the -S order below
    // follows this list, with the app dir ahead of all of them.
    List<Path> allAars = new ArrayList<>(mainAars);
    allAars.addAll(testAars);
    List<Path> resDirs = new ArrayList<>();
    if (Files.isDirectory(appRes)) resDirs.add(appRes);
    for (Path aar : allAars) if (Files.isDirectory(aar.resolve("res"))) resDirs.add(aar.resolve("res"));
    Path conv = work.resolve("res");
    Path assetsDir = Path.of(opt.getOrDefault("assets", "src/main/assets"));
    List<Path> inputs = new ArrayList<>(resDirs);
    inputs.add(Path.of(opt("manifest")));
    if (Files.isDirectory(assetsDir)) inputs.add(assetsDir);
    // The stamp covers file names, sizes and modification times of all inputs plus the whole
    // option map, so changing any argument also forces a rebuild.
    String stamp = stampOf(inputs) + "|" + opt;
    Path stampFile = work.resolve("res.stamp");
    Path apk = work.resolve("resources.ap_");
    // A second copy of the stamp sits in target/classes, so wiping the class output (and with it
    // the compiled library R classes) triggers a rebuild even when the work stamp still matches.
    Path rStamp = classes.resolve(".android-r.stamp"); // library R classes live in target/classes
    boolean upToDate = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(rStamp) && Files.readString(rStamp).equals(stamp);
    if (upToDate) {
      log("resources up to date");
    } else {
      deleteTree(conv);
      // Macros are gathered from every res dir before any conversion, so a file can use a macro
      // defined in another dir; a name defined twice keeps the last dir's value.
      Map<String, String> macros = new HashMap<>();
      for (Path r : resDirs) collectMacros(r, macros);
      List<String> sArgs = new ArrayList<>();
      int i = 0;
      for (Path r : resDirs) {
        // Output dirs get a sortable prefix: the app is "00-app", each AAR "01-<dir>", "02-<dir>"
        // and so on, which keeps two copies from colliding.
        String name = r.equals(appRes) ? "00-app" : String.format("%02d-%s", ++i, r.getParent().getFileName());
        Path out = conv.resolve(name);
        current = r.equals(appRes) ? "app" : r.getParent().getFileName().toString();
        convertResDir(r, out, macros);
        sArgs.add("-S");
        sArgs.add(out.toString());
      }

      rewrites.forEach((k, v) -> log("rewrote " + k + " in " + v));

      // 3. framework extension for resources newer than framework-res.apk (API 29)
      Path fw = Path.of(opt("framework"));
      // Returns null when every framework resource the converted files use already exists in
      // framework-res.apk, in which case no extra -I is added.
      Path fwext = buildFrameworkExtension(fw, conv, work);

      // 4. aapt v1
      Path rSrc = Path.of(opt("rSrc"));
      Path aaptJ = work.resolve("aapt-r");
      deleteTree(aaptJ);
      Files.createDirectories(aaptJ);
      // aapt's own R.java goes to the throwaway aapt-r dir; the R sources the build uses are
      // regenerated below from the R.txt that --output-text-symbols writes into work.
      List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
          "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
          "-M", opt("manifest"), "--custom-package", opt("package"),
          "-J", aaptJ.toString(), "--output-text-symbols", work.toString(),
          "-F", apk.toString()));
      // The extension is included before framework-res.apk because aapt sizes each type by the
      // first -I that has it, which is why buildFrameworkExtension pads its types.
      if (fwext != null) { cmd.add("-I"); cmd.add(fwext.toString()); }
      cmd.add("-I"); cmd.add(fw.toString());
      cmd.addAll(sArgs);
      if (Files.isDirectory(assetsDir)) { cmd.add("-A"); cmd.add(assetsDir.toString()); }
      run(cmd, work.resolve("aapt.log"));

      // 5. R classes. The app R (all symbols, + R.navigation aliases of the xml ids) goes to rSrc as source.
      Map<String, String> symbols = readSymbols(work.resolve("R.txt"));
      // The linked file sits under the xml type, so a navigation file "nav_graph" gets "navigation
      // nav_graph" with the same value as "xml nav_graph", letting code that reads R.navigation
      // resolve.
      for (String n : navigation) {
        String v = symbols.get("xml " + n);
        if (v != null) symbols.put("navigation " + n, v);
      }
      deleteTree(rSrc);
      // With no extraPackages the default "" leaves a trailing empty entry, which the blank check
      // drops.
      for (String pkg : (opt("package") + "," + opt.getOrDefault("extraPackages", "")).split(","))
        if (!pkg.isBlank()) // the app R, and a full copy for each package of the app's own that reads its own R
          writeLibraryR(pkg, new TreeSet<>(symbols.keySet()), symbols, rSrc.resolve(pkg.replace('.', '/')).resolve("R.java"));
      // Library R classes: each AAR's R.txt lists the symbols its code was compiled against.
      Map<String, Set<String>> mainPkgs = librarySymbols(mainAars), testPkgs = librarySymbols(testAars);
      // A package with R.txt in both main and test AARs is compiled only into classes, which the
      // test class path also sees, so the two R classes never clash.
      testPkgs.keySet().removeAll(mainPkgs.keySet());
      int missing = 0;
      Path libRSrc = work.resolve("r-lib-src");
      deleteTree(libRSrc);
      // Two passes: main-AAR packages compile into classes, test-only packages into testClasses;
      // compile returns early for an empty list.
      for (var set : List.of(Map.entry(mainPkgs, classes), Map.entry(testPkgs, testClasses))) {
        List<Path> srcs = new ArrayList<>();
        for (var e : set.getKey().entrySet()) {
          Path f = libRSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
          // Each library R holds only the symbols its own R.txt lists, with values from the final
          // link; symbols the link no longer has are counted and left out.
          missing += writeLibraryR(e.getKey(), e.getValue(), symbols, f);
          srcs.add(f);
        }
        compile(srcs, set.getValue());
      }
      if (missing > 0) log(missing + " stale library R.txt symbols (not in the linked resources) left out");
      Set<String> pkgs = new HashSet<>(mainPkgs.keySet());
      pkgs.addAll(testPkgs.keySet());
      checkLibraryRFields(allAars, symbols, pkgs);
      int nPkgs = pkgs.size();
      // Stamps are written only after every step has succeeded, so a failed run is redone on the
      // next build.
      Files.writeString(stampFile, stamp);
      Files.writeString(rStamp, stamp);
      log("resources APK, app R and " + nPkgs + " library R classes in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // 6. Robolectric test config
    Path cfg = Path.of(opt("testConfig")).resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", Path.of(opt("manifest")).toAbsolutePath().toString());
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_custom_package", opt("package"));
    // The merged-assets entry is set only when the assets dir exists, matching the -A argument
    // passed to aapt.
    if (Files.isDirectory(assetsDir)) p.setProperty("android_merged_assets", assetsDir.toAbsolutePath().toString());
    try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by buildtools/AndroidRes.java"); }
  }

  // ---------------------------------------------------------------- AARs
  // (plexus-archiver, and so maven-dependency-plugin's unpack, knows no "aar" type: unzip here)
  static List<Path> extractAars(List<Path> aars, Path dest) throws Exception {
    // keep holds the directory of each AAR still in the build; anything else under dest is deleted
    // at the end.
    Set<Path> keep = new HashSet<>();
    List<Path> out = new ArrayList<>();
    for (Path aar : aars) {
      // The directory is the AAR file name minus ".aar", e.g. foo.aar extracts to dest/foo.
      Path d = dest.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      out.add(d);
      keep.add(d);
      Path stamp = d.resolve(".extracted");
      // Size plus modification time of the AAR decides reuse: if both match the ".extracted"
      // marker, the unzip is skipped.
      String key = Files.size(aar) + ":" + Files.getLastModifiedTime(aar).toMillis();
      if (Files.exists(stamp) && Files.readString(stamp).equals(key)) continue;
      deleteTree(d);
      Files.createDirectories(d);
      try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String n = e.getName();
          // Native libraries, lint checks and external annotations are not needed for resource
          // linking or the JVM class path.
          if (e.isDirectory() || n.startsWith("jni/") || n.equals("lint.jar") || n.equals("annotations.zip")) continue;
          Path o = d.resolve(n).normalize();
          // Entries whose normalized path would land outside the AAR directory are skipped.
          if (!o.startsWith(d)) continue;
          Files.createDirectories(o.getParent());
          Files.copy(z, o);
          if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(o, e.getLastModifiedTime());
        }
      }
      // The marker is written last, so an interrupted unzip has no marker and is redone next run.
      Files.writeString(stamp, key);
    }
    for (Path d : listDirs(dest)) if (!keep.contains(d)) deleteTree(d); // AARs no longer in the build
    // Sorted so the res dir order, and with it the output naming and -S order, does not depend on
    // class path order.
    out.sort(Comparator.naturalOrder());
    return out;
  }

  /**
   * Splits on the platform path separator (':' on Unix) and drops blank entries, so an empty
   * string gives an empty list.
   */
  static List<Path> pathList(String s) {
    return Arrays.stream(s.split(File.pathSeparator)).filter(x -> !x.isBlank()).map(Path::of).collect(Collectors.toList());
  }

  static void checkTools() throws Exception {
    Path fw = Path.of(opt("framework"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    boolean ok = Files.exists(fw);
    try {
      // Only whether aapt can be started matters: the exit code is ignored, and an IOException
      // from start means the binary was not found.
      new ProcessBuilder(aapt, "version").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
    } catch (IOException e) {
      ok = false;
    }
    if (!ok) throw new IllegalStateException("needs Debian's aapt (" + aapt + ") and " + fw
        + ": apt-get install -y aapt android-framework-res  (see ci/install-android-tools.sh)");
  }

  /**
   * Builds package -> set of "type name" keys from each AAR's R.txt; AARs sharing a package name
   * merge into one set.
   */
  static Map<String, Set<String>> librarySymbols(List<Path> aars) throws Exception {
    Map<String, Set<String>> pkgSymbols = new TreeMap<>();
    for (Path aar : aars) {
      Path rtxt = aar.resolve("R.txt");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
      // AARs without a manifest package, or with the app's own package, are skipped because the
      // app R is written separately with every symbol.
      if (pkg == null || pkg.equals(opt("package"))) continue;
      Set<String> set = pkgSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
      for (String line : Files.readAllLines(rtxt)) {
        // Splitting into at most 4 parts keeps a styleable array's "{ 0x1, 0x2 }" in one part;
        // only type and name are kept here.
        String[] p = line.split(" ", 4);
        if (p.length >= 3) set.add(p[1] + " " + p[2]);
      }
    }
    return pkgSymbols;
  }

  // ---------------------------------------------------------------- class path
  static void unzipAarClasses(List<Path> aars, Path dest) throws Exception {
    List<Path> jars = new ArrayList<>();
    for (Path aar : aars) {
      if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
      Path libs = aar.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
        s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    // stampOf on a single jar file hashes its path, size and time, since walking a regular file
    // yields just that file.
    String stamp = stampOf(jars);
    Path stampFile = dest.resolve(".aar-classes.stamp"), listFile = dest.resolve(".aar-classes.list");
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)) return;
    // Files recorded by the previous unzip are removed first, so classes from a dropped or updated
    // jar do not linger in dest.
    if (Files.exists(listFile)) for (String f : Files.readAllLines(listFile)) Files.deleteIfExists(dest.resolve(f));
    Files.createDirectories(dest);
    List<String> written = new ArrayList<>();
    int n = 0;
    for (Path jar : jars) {
      try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
          String name = e.getName();
          // Jar manifests, module descriptors and multi-release versions are skipped so they don't
          // overwrite or pollute the project's own output.
          if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
              || name.startsWith("META-INF/versions/")) continue;
          Path out = dest.resolve(name).normalize();
          if (!out.startsWith(dest)) continue;
          Files.createDirectories(out.getParent());
          // REPLACE_EXISTING lets a later jar overwrite an entry of the same name written by an
          // earlier one.
          Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
          if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(out, e.getLastModifiedTime());
          written.add(name);
          n++;
        }
      }
    }
    // The list of written entries is what the next changed run deletes before unzipping again.
    Files.write(listFile, written);
    Files.writeString(stampFile, stamp);
    log("unzipped " + n + " files from " + jars.size() + " AAR jars into " + dest);
  }

  // ---------------------------------------------------------------- res conversion (aapt2 -> aapt v1)
  static DocumentBuilder db() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getLocalName and for matching aapt:attr elements by their
    // namespace URI.
    f.setNamespaceAware(true);
    f.setExpandEntityReferences(false);
    return f.newDocumentBuilder();
  }

  /**
   * Serializes a DOM unchanged as UTF-8, creating the parent dirs first, for converted files and
   * extracted inline XML alike.
   */
  static void writeXml(Document d, Path out) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    Files.createDirectories(out.getParent());
    try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(os)); }
  }

  static void collectMacros(Path res, Map<String, String> macros) throws Exception {
    try (Stream<Path> s = Files.walk(res)) {
      // Only XML files directly in a values* dir are looked at, and a plain string check skips
      // parsing files without <macro.
      for (Path f : (Iterable<Path>) s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
          && x.toString().endsWith(".xml"))::iterator) {
        String txt = Files.readString(f);
        if (!txt.contains("<macro")) continue;
        NodeList nl = db().parse(f.toFile()).getElementsByTagName("macro");
        for (int i = 0; i < nl.getLength(); i++) {
          Element m = (Element) nl.item(i);
          // Maps the macro name to its trimmed text content, e.g. <macro
          // name="m">@string/x</macro> gives m -> "@string/x".
          macros.put(m.getAttribute("name"), m.getTextContent().trim());
        }
      }
    }
  }

  static String expandMacro(String v, Map<String, String> macros) {
    for (int guard = 0; v != null && v.trim().startsWith("@macro/") && guard < 20; guard++) {
      String name = v.trim().substring(7);
      String r = macros.get(name);
      if (r == null) throw new IllegalStateException("unknown macro " + name);
      v = r;
    }
    return v;
  }

  /**
   * Copies res into out file by file, rewriting only the files that contain a construct aapt v1
   * rejects and copying the rest byte for byte.
   */
  static void convertResDir(Path res, Path out, Map<String, String> macros) throws Exception {
    Files.createDirectories(out);
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path rel = res.relativize(f);
        // dir is the immediate folder name, e.g. "drawable-v24"; a file directly in res gets "".
        String dir = rel.getParent() == null ? "" : rel.getParent().getFileName().toString();
        if (dir.equals("navigation") || dir.startsWith("navigation-")) { // aapt v1 has no navigation type: use xml
          navigation.add(rel.getFileName().toString().replaceFirst("\\.[^.]*$", ""));
          note("res/navigation (-> res/xml + R.navigation alias)");
          // Keeps the qualifier, e.g. "navigation-v21" becomes "xml-v21".
          dir = "xml" + dir.substring("navigation".length());
          rel = Path.of(dir).resolve(rel.getFileName());
        }
        Path o = out.resolve(rel);
        Files.createDirectories(o.getParent());
        if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
        String txt = Files.readString(f);
        boolean values = dir.startsWith("values");
        // Value files are excluded from this textual replace; layouts and other XML get every
        // "@id/ turned into "@+id/ so aapt v1 declares the id on first use.
        if (!values && txt.contains("\"@id/")) { // aapt2 allows forward @id/ refs, aapt v1 only @+id/
          if (txt.matches("(?s).*\"@id/.*")) note("@id/ references (-> @+id/)");
          txt = txt.replace("\"@id/", "\"@+id/");
          // When no other construct needs DOM work, the rewritten text is written directly and
          // parsing is skipped.
          if (!(txt.contains("@macro/") || txt.contains(AAPT_NS) || txt.contains("@navigation/"))) {
            Files.writeString(o, txt);
            continue;
          }
        }
        // Values files need parsing only for <id>, <macro>, <declare-styleable> or a dimen ending
        // in %; any file needs it for macros, inline aapt:attr or @navigation/ references.
        boolean needs = txt.contains("@macro/") || txt.contains(AAPT_NS) || txt.contains("@navigation/")
            || (values && (txt.contains("<id ") || txt.contains("<macro") || txt.contains("<declare-styleable")
                || txt.contains("%</dimen>")));
        if (!needs) { Files.copy(f, o); continue; }
        // Parsed from txt rather than the file so the @+id/ rewrite above is kept.
        Document d = db().parse(new org.xml.sax.InputSource(new StringReader(txt)));
        if (values) fixValues(d, macros);
        expandMacros(d.getDocumentElement(), macros);
        String base = rel.getFileName().toString().replaceFirst("\\.xml$", "");
        // dir.split("-")[0] gives the bare resource type, e.g. "drawable" from "drawable-v24",
        // used to build the reference to each extracted file.
        extractInlineXml(d, o.getParent(), dir.split("-")[0], base, new int[] {0});
        writeXml(d, o);
      }
    }
  }

  /**
   * Walks a snapshot of the root's child elements, so removing or replacing them in the loop does
   * not disturb iteration.
   */
  static void fixValues(Document d, Map<String, String> macros) {
    Element root = d.getDocumentElement();
    for (Element e : children(root)) {
      switch (e.getLocalName()) {
        case "macro" -> { root.removeChild(e); note("<macro> (inlined)"); }
        case "id" -> { // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/>
          Element it = d.createElement("item");
          it.setAttribute("type", "id");
          it.setAttribute("name", e.getAttribute("name"));
          it.setTextContent(e.getTextContent());
          root.replaceChild(it, e);
          note("<id name=.../> (-> <item type=\"id\">)");
        }
        // E.g. <dimen name="w">50%</dimen> becomes <item type="dimen" name="w"
        // format="fraction">50%</item>.
        case "dimen" -> { // aapt2 allows fractions in <dimen>, aapt v1 only in <item format="fraction">
          if (e.getTextContent().trim().endsWith("%")) {
            Element it = d.createElement("item");
            it.setAttribute("type", "dimen");
            it.setAttribute("name", e.getAttribute("name"));
            it.setAttribute("format", "fraction");
            note("fraction <dimen> (-> <item format=\"fraction\">)");
            it.setTextContent(e.getTextContent());
            root.replaceChild(it, e);
          }
        }
        // The first <attr> of a name is kept and later ones removed; the format stripping below
        // applies only to kept attrs.
        case "declare-styleable" -> { // aapt2 tolerates the same attr twice in one styleable
          Set<String> seen = new HashSet<>();
          for (Element a : children(e)) {
            if (!a.getLocalName().equals("attr")) continue;
            if (!seen.add(a.getAttribute("name"))) { e.removeChild(a); note("duplicate <attr> in a declare-styleable"); }
            else if (a.getAttribute("name").startsWith("android:") && a.hasAttribute("format")) {
              a.removeAttribute("format"); // would redefine the framework attr
              note("format= on an android: attr in a declare-styleable");
            }
          }
        }
        default -> { }
      }
    }
  }

  static void expandMacros(Element e, Map<String, String> macros) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().trim().startsWith("@macro/")) a.setValue(expandMacro(a.getValue(), macros));
      // Only an exact "@navigation/" prefix is rewritten in attributes, e.g. "@navigation/main"
      // becomes "@xml/main".
      if (a.getValue().startsWith("@navigation/")) a.setValue("@xml/" + a.getValue().substring(12));
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element ce) expandMacros(ce, macros);
      else if (c instanceof Text t && t.getData().trim().startsWith("@macro/")) t.setData(expandMacro(t.getData(), macros));
      else if (c instanceof Text t && t.getData().trim().startsWith("@navigation/")) t.setData(t.getData().replace("@navigation/", "@xml/"));
    }
  }

  // <aapt:attr name="android:drawable"><vector .../></aapt:attr>  ->  separate file + android:drawable="@drawable/x__0"
  static void extractInlineXml(Document d, Path dir, String type, String base, int[] counter) throws Exception {
    List<Element> inl = new ArrayList<>();
    collect(d.getDocumentElement(), inl);
    for (Element a : inl) {
      Element parent = (Element) a.getParentNode();
      // Only the first element child of the aapt:attr becomes the new file's root.
      Element child = children(a).get(0);
      // E.g. base "avd" gives "avd__0", "avd__1"; an aapt:attr nested inside avd__0 becomes
      // "avd__0__0" through the recursive call.
      String name = base + "__" + counter[0]++;
      note("inline <aapt:attr> (-> separate file)");
      Document nd = db().newDocument();
      Element copy = (Element) nd.importNode(child, true);
      nd.appendChild(copy);
      // Namespace declarations are copied from the parent up to the root, the nearest one winning,
      // except the aapt namespace, so the extracted file keeps every prefix it may use.
      for (Node n = parent; n instanceof Element pe; n = n.getParentNode()) { // carry namespace declarations
        NamedNodeMap at = pe.getAttributes();
        for (int i = 0; i < at.getLength(); i++) {
          Attr x = (Attr) at.item(i);
          if ("http://www.w3.org/2000/xmlns/".equals(x.getNamespaceURI()) && !copy.hasAttribute(x.getName())
              && !AAPT_NS.equals(x.getValue()))
            copy.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getName(), x.getValue());
        }
      }
      // collect does not descend into an aapt:attr, so nested inline XML is handled here on the
      // new document before it is written.
      extractInlineXml(nd, dir, type, name, new int[] {0});
      writeXml(nd, dir.resolve(name + ".xml"));
      String qn = a.getAttribute("name");
      String prefix = qn.contains(":") ? qn.substring(0, qn.indexOf(':')) : null;
      String uri = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      // E.g. name "android:drawable" resolves the android URI on the parent and sets
      // android:drawable="@drawable/avd__0"; a name without prefix is set with no namespace.
      parent.setAttributeNS(uri, qn, "@" + type + "/" + name);
      parent.removeChild(a);
    }
  }

  /**
   * Gathers aapt:attr elements in document order without looking inside them.
   */
  static void collect(Element e, List<Element> out) {
    for (Element c : children(e)) {
      if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) out.add(c);
      else collect(c, out);
    }
  }

  /**
   * Returns only element children as a snapshot list, so callers may remove or replace children
   * while iterating.
   */
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element ce) l.add(ce);
    return l;
  }

  // ---------------------------------------------------------------- framework extension APK
  static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(attr|color|dimen|string|style|drawable|id|integer|bool|array|layout|anim|animator|interpolator|fraction|plurals|raw|xml|font)/)?([A-Za-z0-9_.]+)");
  /**
   * Captures attribute names written as android:foo, e.g. android:lStar="0.5" yields "lStar".
   */
  static final Pattern ANDROID_ATTR = Pattern.compile("(?:\\sandroid:|\"android:)([A-Za-z0-9_]+)");
  // formats of the newer framework attrs that AARs are known to use; anything else gets a broad format
  static final Map<String, String> ATTR_FORMATS = Map.of("lStar", "float");

  /**
   * Lists what framework-res.apk defines, finds android: resources the converted files use that it
   * lacks, takes their IDs from android-all's android.R, and packages placeholders with exactly
   * those IDs.
   */
  static Path buildFrameworkExtension(Path fw, Path conv, Path work) throws Exception {
    // what the API 29 framework has
    Set<String> have = new HashSet<>();
    Map<String, Integer> typeCount = new HashMap<>();
    Process pr = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", fw.toString())
        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    // Captures the type byte, entry index, type name and entry name from aapt's dump lines for
    // package 0x01.
    Pattern spec = Pattern.compile("spec resource 0x01([0-9a-f]{2})([0-9a-f]{4}) android:([a-z-]+)/([^:]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) {
          have.add(m.group(3) + "/" + m.group(4));
          // typeCount keeps the entry count per type id, i.e. the highest entry index plus one,
          // e.g. a last index 0x001f gives 0x20.
          typeCount.merge(m.group(1), Integer.parseInt(m.group(2), 16) + 1, Math::max);
        }
      }
    }
    pr.waitFor();
    // what the res dirs use
    Set<String> used = new TreeSet<>();
    try (Stream<Path> s = Files.walk(conv)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
        String t = Files.readString(f);
        if (!t.contains("android:")) continue;
        Matcher m = ANDROID_REF.matcher(t);
        while (m.find()) used.add((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2));
        m = ANDROID_ATTR.matcher(t);
        while (m.find()) used.add("attr/" + m.group(1));
      }
    }
    // What remains is used but absent from framework-res.apk; regex hits such as style parent
    // names may also remain and are dropped by the lookup below.
    used.removeIf(have::contains);
    if (used.isEmpty()) return null;
    // IDs from the SDK 35 android.R classes in android-all
    Map<String, Integer> ids = new TreeMap<>();
    // The parent loader is null so android.R comes from the android-all jar and nothing on this
    // program's class path can supply it.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Path.of(opt("androidAll")).toUri().toURL()}, null)) {
      for (String u : used) {
        String[] tn = u.split("/");
        try {
          // Field names replace '.' with '_', e.g. style "Theme.Foo" is read as
          // android.R$style.Theme_Foo, while the resource keeps its dotted name.
          Field f = cl.loadClass("android.R$" + tn[0]).getField(tn[1].replace('.', '_'));
          ids.put(u, f.getInt(null));
        } catch (ReflectiveOperationException ex) {
          // not a public SDK 35 resource either: e.g. a regex false positive such as style parent names
        }
      }
    }
    if (ids.isEmpty()) return null;
    log(ids.size() + " framework resources newer than framework-res.apk, linked with their SDK 35 ids: "
        + ids.keySet().stream().limit(3).collect(Collectors.joining(", ")) + (ids.size() > 3 ? ", ..." : ""));
    Path dir = work.resolve("fwext");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
    StringBuilder vals = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    Map<String, Integer> maxIndex = new HashMap<>();
    Map<String, String> typeName = new HashMap<>();
    for (var e : ids.entrySet()) {
      String[] tn = e.getKey().split("/");
      vals.append(decl(tn[0], tn[1])).append('\n');
      pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], e.getValue()));
      // tid is the type byte of an ID in 0xPPTTEEEE form; maxIndex tracks the highest entry index
      // EEEE seen per type.
      String tid = String.format("%02x", (e.getValue() >> 16) & 0xff);
      maxIndex.merge(tid, e.getValue() & 0xffff, Math::max);
      typeName.put(tid, tn[0]);
    }
    // aapt merges the two "android" packages per type and sizes each type by the first -I that has it:
    // pad our types so they are at least as large as framework-res.apk's.
    for (var e : maxIndex.entrySet()) {
      int need = typeCount.getOrDefault(e.getKey(), 0);
      // E.g. framework count 0x20 for a type while our highest index there is 0x05: 0x06 < 0x20,
      // so a pad entry is pinned at index 0x1f.
      if (e.getValue() + 1 < need) {
        String t = typeName.get(e.getKey());
        vals.append(decl(t, "zz_fwext_pad")).append('\n');
        pub.append(String.format("<public type=\"%s\" name=\"zz_fwext_pad\" id=\"0x01%s%04x\"/>%n", t, e.getKey(), need - 1));
      }
    }
    Files.writeString(dir.resolve("res/values/values.xml"), vals + "</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
    Path apk = work.resolve("fwext.apk");
    run(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), work.resolve("fwext.log"));
    return apk;
  }

  static String decl(String type, String name) {
    return switch (type) {
      case "attr" -> "<attr name=\"" + name + "\" format=\""
          + ATTR_FORMATS.getOrDefault(name, "reference|string|integer|boolean|color|float|dimension|fraction") + "\"/>";
      case "color" -> "<color name=\"" + name + "\">#ff000000</color>";
      case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
      case "string" -> "<string name=\"" + name + "\">x</string>";
      case "integer" -> "<integer name=\"" + name + "\">0</integer>";
      case "bool" -> "<bool name=\"" + name + "\">false</bool>";
      case "style" -> "<style name=\"" + name + "\"/>";
      default -> "<item type=\"" + type + "\" name=\"" + name + "\">@null</item>";
    };
  }

  // ---------------------------------------------------------------- R classes
  // R.txt lines: "int attr foo 0x7f010001" / "int[] styleable Bar { 0x1, 0x2 }" / "int styleable Bar_foo 0"
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new HashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) m.put(p[1] + " " + p[2], p[0] + " " + p[3]);
    }
    return m;
  }

  /**
   * Writes an R source with one nested class per type, sorted by type, and returns how many
   * requested symbols had no linked value.
   */
  static int writeLibraryR(String pkg, Set<String> syms, Map<String, String> all, Path out) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    int missing = 0;
    for (String s : syms) {
      String[] tn = s.split(" ");
      String v = all.get(s);
      if (v == null) { missing++; continue; } // stale symbol of an older dependency version: no code reads it
      // Strips the "int[] " or "int " prefix, e.g. "int[] { 0x1, 0x2 }" becomes "public static
      // final int[] Bar = { 0x1, 0x2 };".
      String decl = v.startsWith("int[]") ? "public static final int[] " + tn[1] + " = " + v.substring(6) + ";"
          : "public static final int " + tn[1] + " = " + v.substring(4) + ";";
      types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    ").append(decl).append('\n');
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (var e : types.entrySet())
      sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
    sb.append("}\n");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb);
    return missing;
  }

  static void compile(List<Path> srcs, Path dest) throws IOException {
    if (srcs.isEmpty()) return;
    JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
    try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      // In-process javac targeting release 8 without debug info; -Xlint:-options silences warnings
      // about that old release level.
      List<String> o = List.of("-d", dest.toString(), "-nowarn", "-g:none", "--release", "8", "-Xlint:-options");
      boolean ok = jc.getTask(null, fm, null, o, null, fm.getJavaFileObjectsFromPaths(srcs)).call();
      if (!ok) throw new IllegalStateException("compiling library R classes failed");
    }
  }

  // every <pkg>/R$<type>.<field> that AAR code reads must exist, or it fails with NoSuchFieldError at run time
  static void checkLibraryRFields(List<Path> aars, Map<String, String> all, Set<String> pkgs) throws IOException {
    Set<String> bad = new TreeSet<>();
    for (Path aar : aars) {
      Path jar = aar.resolve("classes.jar");
      if (!Files.exists(jar)) continue;
      try (ZipFile z = new ZipFile(jar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          if (!e.getName().endsWith(".class")) continue;
          for (String[] ref : fieldRefs(z.getInputStream(e).readAllBytes())) {
            // E.g. owner "com/x/R$id" with name "toolbar" gives package com.x and key "id
            // toolbar"; owners without "/R$" are ignored.
            int i = ref[0].lastIndexOf("/R$");
            if (i < 0) continue;
            String pkg = ref[0].substring(0, i).replace('/', '.');
            String key = ref[0].substring(i + 3) + " " + ref[1];
            // A reference is bad if its package got no library R here or the linked resources lack
            // that type and name.
            if (!pkgs.contains(pkg) || !all.containsKey(key))
              bad.add(aar.getFileName() + ": " + pkg + ".R." + key.replace(' ', '.'));
          }
        }
      }
    }
    if (!bad.isEmpty()) {
      log("WARNING: library code reads R fields that are not generated (NoSuchFieldError if reached):");
      bad.stream().limit(50).forEach(b -> log("  " + b));
    } else log("all R fields read by library code exist");
  }

  // minimal class-file constant pool reader: returns {owner, name} of every CONSTANT_Fieldref
  static List<String[]> fieldRefs(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    // Skips the 4-byte magic and the two 2-byte version numbers, leaving the constant pool count
    // next.
    in.skipBytes(8);
    // The pool count is one more than the number of slots, and slot 0 is unused, so entries run
    // from 1 to n-1.
    int n = in.readUnsignedShort();
    String[] utf = new String[n];
    int[] a1 = new int[n], a2 = new int[n], tag = new int[n];
    for (int i = 1; i < n; i++) {
      tag[i] = in.readUnsignedByte();
      switch (tag[i]) {
        case 1 -> utf[i] = in.readUTF();
        case 7, 8, 16, 19, 20 -> a1[i] = in.readUnsignedShort();
        case 15 -> { in.readUnsignedByte(); in.readUnsignedShort(); }
        case 3, 4 -> in.readInt();
        // Long and double constants take two pool slots, hence the extra increment.
        case 5, 6 -> { in.readLong(); i++; }
        case 9, 10, 11, 12, 17, 18 -> { a1[i] = in.readUnsignedShort(); a2[i] = in.readUnsignedShort(); }
        default -> throw new IOException("bad constant pool tag " + tag[i]);
      }
    }
    List<String[]> out = new ArrayList<>();
    for (int i = 1; i < n; i++)
      if (tag[i] == 9) out.add(new String[] {utf[a1[a1[i]]], utf[a1[a2[i]]]});
    return out;
  }

  /**
   * Returns null when the manifest is missing or has an empty package attribute, which
   * librarySymbols treats as "skip this AAR".
   */
  static String manifestPackage(Path manifest) throws Exception {
    if (!Files.exists(manifest)) return null;
    String p = db().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    return p.isEmpty() ? null : p;
  }

  // ---------------------------------------------------------------- helpers
  static List<Path> listDirs(Path p) throws IOException {
    if (!Files.isDirectory(p)) return List.of();
    try (Stream<Path> s = Files.list(p)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
  }

  /**
   * SHA-1 over every path name under the inputs in sorted order, plus size and modification time
   * of each regular file, so any added, removed or touched file changes it.
   */
  static String stampOf(List<Path> paths) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-1");
    for (Path p : paths) {
      try (Stream<Path> s = Files.walk(p)) {
        for (Path f : (Iterable<Path>) s.sorted()::iterator) {
          md.update(f.toString().getBytes(StandardCharsets.UTF_8));
          if (Files.isRegularFile(f)) {
            md.update(Long.toString(Files.size(f)).getBytes());
            md.update(Long.toString(Files.getLastModifiedTime(f).toMillis()).getBytes());
          }
        }
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }

  /**
   * Output and errors go only to the log file; on a non-zero exit the lines that are not known
   * aapt warning noise are echoed and an exception stops the build.
   */
  static void run(List<String> cmd, Path logFile) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile.toFile()).start();
    int rc = p.waitFor();
    List<String> lines = Files.readAllLines(logFile);
    List<String> real = lines.stream().filter(l -> !l.contains("ResourceType W") && !l.startsWith("warning: Package not found")
        && !l.isBlank()).collect(Collectors.toList());
    if (rc != 0) {
      real.forEach(l -> System.out.println("  " + l));
      throw new IllegalStateException(cmd.get(0) + " failed (exit " + rc + "), see " + logFile);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order of the sorted walk deletes children before their parent directories.
      for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
    }
  }
}
