package guide

/**
 * Marks the host of the planning tabs (MyDandoriActivity): the guide and present tabs keep it
 * while attached, to reach the host's header (its app bar) from the tab.
 */
interface FairClipCallback
