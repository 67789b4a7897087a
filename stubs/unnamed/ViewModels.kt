// Stand-in for lifecycle-viewmodel's pieces: ViewModelProvider.Factory
// (ViewModelFactory), InitializerViewModelFactoryBuilder (ViewModelFactoryBuilder), ViewModelInitializer
// (InitializerEntry), CreationExtras (ExtrasBundle, EmptyExtras), ViewModelStoreOwner (StoreOwner),
// HasDefaultViewModelProviderFactory (ExtrasOwner), KClass (ClassKey, ClassKeys, ClassRefs); and for
// lifecycle-viewmodel-compose's viewModel() and LocalViewModelStoreOwner (ViewModels.resolve, ViewStores) and
// compose-ui's Dialog (ViewModels.dialog). View models live in the real ViewModelStore through the real
// ViewModelProvider.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

interface ExtrasBundle

object EmptyExtras : ExtrasBundle

interface StoreOwner : ViewModelStoreOwner

interface ExtrasOwner {
    fun defaultExtras(): ExtrasBundle
}

/** A KClass as view-model keys compare it: by its Java class, named by its canonical name. */
interface ClassKey {
    fun name(): String
}

object ClassKeys {
    @JvmStatic
    fun keyFor(type: Class<*>): ClassKey = ClassRef(type)
}

object ClassRefs {
    @JvmStatic
    fun of(type: Class<*>): ClassRef = ClassRef(type)
}

class InitializerEntry(@JvmField val key: ClassKey, @JvmField val creator: ClickCallback?)

open class ViewModelFactoryBuilder(kind: Byte) {
    private val entries = ArrayList<InitializerEntry>()

    fun addInitializer(type: ClassRef, initializer: ClickCallback) {
        entries.add(InitializerEntry(type, initializer))
    }

    fun build(): ViewModelFactory = InitializerFactory(*entries.toTypedArray())
}

object ViewStores {
    /** LocalViewModelStoreOwner.current: the activity the content is hosted in. */
    @JvmStatic
    fun currentOwner(composer: Composer): StoreOwner? = composer.context as? StoreOwner
}

object ViewModels {
    /** viewModel(type, owner, key, factory, extras): the owner's stored view model, created by [factory] once. */
    @JvmStatic
    fun resolve(type: ClassRef, owner: StoreOwner, key: String?, factory: ViewModelFactory, extras: ExtrasBundle, composer: Composer): Any {
        val provider = ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras2: CreationExtras): T =
                factory.create(modelClass, extras) as T
        }, CreationExtras.Empty)
        @Suppress("UNCHECKED_CAST")
        val javaType = type.javaClass as Class<ViewModel>
        return if (key == null) provider.get(javaType) else provider.get(key, javaType)
    }

    /** Dialog(onDismissRequest, properties, content). */
    @JvmStatic
    fun dialog(onDismiss: Function0<*>?, properties: Any?, content: ValueSlot, composer: Composer, changed: Int) {
        Nodes.dialog(composer, onDismiss) { content.invoke(composer, 0) }
    }
}
