// Stand-in name for androidx.lifecycle.ViewModel (the app's view models extend it under this name and use its
// viewModelScope).
package unnamed

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
