// Stand-in by typealias for androidx.activity's ActivityResultLauncher under the name PermissionLauncher: the real
// launcher of a permission request.
package unnamed

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<String>
