/*
 * Each icon is held as a Lazy, so its IconData is built on the first read of value and then reused
 * for later reads. Kotlin's default lazy mode is synchronized, so concurrent first reads still
 * build only one instance. The fields are JvmField, so Java callers read them directly. The label
 * string is the only thing that tells one icon from another.
 */
package unnamed

/** The app's icons, built lazily; each is a plain placeholder shape named for what it shows. */
object IconPaths {
    @JvmField val refreshIcon: Lazy<IconData> = lazy { IconData("refresh") }
    @JvmField val starIcon: Lazy<IconData> = lazy { IconData("star") }
    @JvmField val moreIcon: Lazy<IconData> = lazy { IconData("more") }
    @JvmField val homeIcon: Lazy<IconData> = lazy { IconData("home") }
    @JvmField val closeIcon: Lazy<IconData> = lazy { IconData("close") }
    @JvmField val copyIcon: Lazy<IconData> = lazy { IconData("copy") }
    @JvmField val undoIcon: Lazy<IconData> = lazy { IconData("undo") }
    @JvmField val fallbackIcon: Lazy<IconData> = lazy { IconData("item") }
    @JvmField val primarySourceIcon: Lazy<IconData> = lazy { IconData("source") }
    @JvmField val secondarySourceIcon: Lazy<IconData> = lazy { IconData("other source") }
    @JvmField val searchIcon: Lazy<IconData> = lazy { IconData("search") }
    @JvmField val settingsIcon: Lazy<IconData> = lazy { IconData("settings") }
    @JvmField val newIcon: Lazy<IconData> = lazy { IconData("new") }
}
