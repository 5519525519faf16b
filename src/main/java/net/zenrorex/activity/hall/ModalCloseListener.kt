package net.Zenrorex.activity.hall

/** The hall list's results of its modals (kind 1: the condition modal closed). */
typealias ModalCloseListener = SearchClientListCallback
