package tutorial

import androidx.appcompat.app.AppCompatActivity

/** Base of the tutorial pages and the loading page between them. */
open class BaseTutorialActivity : AppCompatActivity()
