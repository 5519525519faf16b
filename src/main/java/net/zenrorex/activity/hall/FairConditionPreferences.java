/*
 * Persists fair search condition flags, and the gyoshu they belong to, in the
 * fair_condition_preferences SharedPreferences file. load reads every stored entry, treating the
 * fairConditionPreferencesCurrentGyoshu key as the gyoshu and every other entry as a name with a
 * boolean flag. save clears the file and writes both back. resetIfGyoshuChanged empties the flag
 * list when a different gyoshu is passed in.
 */
package net.Zenrorex.activity.hall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import http.RequestBase;

public final class FairConditionPreferences extends RequestBase {
    public String currentGyoshu;

    // Every entry except the current gyoshu key is a fair condition flag
    @Override
    public final void load(SharedPreferences sharedPreferences) {
        Map<String, ?> all = sharedPreferences.getAll();
        this.fairConditions = new ArrayList<>();
        for (Map.Entry entry : all.entrySet()) {
            if (((String) entry.getKey()).equals("fairConditionPreferencesCurrentGyoshu")) {
                this.currentGyoshu = entry.getValue().toString();
            } else {
                // The flag is true only when the value's string form is "true". A stored boolean
                // true and the string "true" therefore both count.
                this.fairConditions.add(new StringBooleanPair((String) entry.getKey(), "true".equals(entry.getValue().toString())));
            }
        }
    }

    @Override
    public final String getPreferenceName() {
        return "fair_condition_preferences";
    }

    @Override
    public final void save(SharedPreferences.Editor editor) {
        // Clearing first removes any flag that was dropped from the list since the last load.
        editor.clear();
        if (this.fairConditions != null) {
            for (StringBooleanPair stringBooleanPair : this.fairConditions) {
                editor.putBoolean(stringBooleanPair.value, stringBooleanPair.flag);
            }
        }
        editor.putString("fairConditionPreferencesCurrentGyoshu", this.currentGyoshu);
    }

    public List<StringBooleanPair> fairConditions;

    /**
     * context is assigned before reload runs, because reload is called from within the
     * constructor.
     */
    public FairConditionPreferences(Context context) {
        this.context = context;
        reload();
    }

    public final void resetIfGyoshuChanged(String str) {
        // str must not be null. currentGyoshu is left unchanged by this method.
        if (!str.equals(this.currentGyoshu)) {
            this.fairConditions.clear();
            this.context.getSharedPreferences("fair_condition_preferences", Context.MODE_PRIVATE).edit().clear();
            save();
        }
    }
}
