// Stand-in for compose-runtime's LaunchedEffect(key, block) and LaunchedEffect(keys, block); launch is Effects.launch.
package unnamed

object LaunchedEffects {
    @JvmStatic
    fun launch(block: Function2<Any?, Any?, Any?>, composer: Composer, key: Any?) = Effects.launch(block, composer, key)

    /** Relaunched when any of [keys] changes. */
    @JvmStatic
    fun launchKeys(keys: Array<Any?>, block: Function2<Any?, Any?, Any?>, composer: Composer) =
        Effects.launch(block, composer, keys.toList())
}
