package web

/**
 * Marks the host of the planning tabs (MyDandoriActivity): the guide tab keeps it while attached,
 * as the screen whose web and guide pages it shows.
 */
interface WebPageListener
