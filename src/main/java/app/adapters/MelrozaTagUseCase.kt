package app.adapters

/**
 * Reading the melroza tag master through its repository.
 */
class MelrozaTagUseCase(val repository: Any)
