/*
 * ViewModel factory that searches its initializers for one whose class key matches the requested
 * class. It calls that initializer's creator with the extras and returns the result as a
 * BaseViewModel.
 */
package unnamed;

import java.util.Arrays;

public final class InitializerFactory implements ViewModelFactory {
  public final InitializerEntry[] initializers;

  public InitializerFactory(InitializerEntry... initializerArr) {
    this.initializers = initializerArr;
  }

  @Override // unnamed.ViewModelFactory
  public final BaseViewModel create(Class cls, ExtrasBundle extras) {
    ClassKey viewModelKey = ClassKeys.keyFor(cls);
    InitializerEntry[] initializers = this.initializers;
    // The loop walks a copy of the array, and the first entry with a matching key wins, so later
    // duplicates are never used.
    InitializerEntry[] entries = Arrays.copyOf(initializers, initializers.length);
    InitializerEntry instance = null;
    for (InitializerEntry entry : entries) {
      if (entry.key.equals(viewModelKey)) {
        instance = entry;
        break;
      }
    }
    ClickCallback callback;
    BaseViewModel viewModel;
    if (instance != null && (callback = instance.creator) != null) {
      viewModel = (BaseViewModel) callback.invoke(extras);
    } else {
      viewModel = null;
    }
    // A missing entry, a null creator and a null result all end in Checks.fail with the class
    // name. The final return null is reached only if fail returns.
    if (viewModel != null) {
      return viewModel;
    }
    Checks.fail(viewModelKey.name(), "No initializer set for given class ");
    return null;
  }
}
