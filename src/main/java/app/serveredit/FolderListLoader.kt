/*
 * Loads the repository's folder names into the view model and drops empty names.
 */
package app.serveredit

// --- ServerEditViewModel.loadFolderList() -------------------------------------

suspend fun ServerEditViewModel.loadFolderList() {
    folderNames = serverRepository.getFolders().filter { it.isNotEmpty() }
}
