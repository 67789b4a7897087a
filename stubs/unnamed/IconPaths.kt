// Stand-in for the app's lazily built icons (IconPaths.*Icon.getValue()), each a named placeholder IconData.
package unnamed

object IconPaths {
    @JvmField val refreshIcon: Lazy<IconData> = lazy { IconData("refresh") }
    @JvmField val starIcon: Lazy<IconData> = lazy { IconData("star") }
    @JvmField val moreIcon: Lazy<IconData> = lazy { IconData("more") }
}
