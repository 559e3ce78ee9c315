#!/usr/bin/env bash
# Debian packages the Maven build needs before `mvn`: aapt (v1, Android 10) and the API 29
# framework-res.apk it links against. Both exist for amd64 and arm64 (bookworm). Idempotent.
set -euo pipefail
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=""
[ "$(id -u)" -ne 0 ] && SUDO="sudo"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -qq
$SUDO apt-get install -y -qq --no-install-recommends aapt android-framework-res
