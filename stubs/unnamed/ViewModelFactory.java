// Stand-in for lifecycle-viewmodel's ViewModelProvider.Factory (create(modelClass, extras)), named
// ViewModelFactory.
package unnamed;

public interface ViewModelFactory {
    BaseViewModel create(Class cls, ExtrasBundle extras);
}
