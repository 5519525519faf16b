package app.hall.clienttop

/**
 * j が 0 なら resultFlow、それ以外なら percentFlow に i を流す
 */
suspend fun HallViewModel.emitInteger(i: Int, j: Int) {
    // Any nonzero j, negative included, sends i to percentFlow.
    if (j == 0) {
        resultFlow.emit(i)
    } else {
        percentFlow.emit(i)
    }
}
