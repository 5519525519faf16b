package condition

import net.Zenrorex.activity.hall.FairConditionPreferences

/** The saved fair conditions (and the gyoshu they were saved for). */
class FairConditionHolder(val preferences: FairConditionPreferences)
