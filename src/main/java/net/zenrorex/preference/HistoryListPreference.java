/*
 * Keeps a small history collection in one of three preference files, chosen by variant. Variant 0
 * stores a list of ItemEntry as JSON, variant 1 a copied string set, and any other value a string
 * set as read. The constructor hands off to the inherited reload. load and save map the collection
 * to and from preferences, and addRecent edits the list form and then calls the inherited commit.
 */
package net.Zenrorex.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.MiscUtils;
import com.google.gson.Gson;
import http.RequestBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class HistoryListPreference extends RequestBase {
    /**
     * Its real type follows variant: a List of ItemEntry for 0, a Set of strings otherwise.
     */
    public Collection history;
    public final int variant;
    
    public HistoryListPreference(Context context, int variant) {
       this.variant = variant;
       // Every branch does the same two steps, so variant only changes which file and keys the
       // overrides below use.
       switch(this.variant) {
         case 1:
         this.context = context;
         this.reload();
            break;
         case 2:
         this.context = context;
         this.reload();
            break;
         default:
            this.context = context;
         this.reload();
            
        }
        
    }
    
   @Override
   public final void load(SharedPreferences preferences) {
        switch(this.variant) {
        case 0:
            String json = preferences.getString("incompleted_booking_list", (String)null);
            
            // A missing key gives null JSON, which parses to null and is replaced by an empty list
            // below.
            this.history = (List)(new Gson()).fromJson(json, new ItemEntryListTypeToken().getType());
            if(this.history == null) {
                this.history = new ArrayList();
            }
            break;
        case 1:
            // Copied into a new HashSet so later edits do not touch the set the preferences
            // returned.
            this.history = new HashSet(preferences.getStringSet("actId_list", new HashSet()));
            break;
        default:
            // No default is given, so history is null when the key is absent.
            this.history = preferences.getStringSet("key_history_calendar", (Set)null);
            
        }
        
    }
   
   @Override
   public final String getPreferenceName() {
        switch(this.variant) {
        case 0:
            return "search_top_recommend_fair_preference";
        case 1:
            return "actId_preference";
        default:
            return "calendar_history_preference";
        }
    }
   
   @Override
   public final void save(SharedPreferences.Editor editor) {
        switch(this.variant) {
        case 0:
            editor.putString("incompleted_booking_list", (new Gson()).toJson((List)this.history));
            break;
        case 1:
            editor.putStringSet("actId_list", (HashSet)this.history);
            break;
        default:
           editor.putStringSet("key_history_calendar", (Set)this.history);
           
        }
        
    }

   /**
    * Does nothing, and saves nothing, unless both secondaryName and key are non-empty.
    */
   public void addRecent(ItemEntry entry) {
        String name = entry.secondaryName;
        if(!MiscUtils.isNullOrEmpty(name) && !MiscUtils.isNullOrEmpty(entry.key)) {
            
            if(!this.isHistoryEmpty()) {
                
                // Walking backwards keeps the remaining indexes valid after a removal, so every
                // older entry with this secondaryName is dropped.
                for(int i = ((List)this.history).size() - 1; i >= 0; --i) {
                    
                    if(TextUtils.equals(((ItemEntry)((List)this.history).get(i)).secondaryName, name)) {
                        
                        ((List)this.history).remove(i);
                    }
                }
            }

            if(!this.isHistoryEmpty()) {
               
                if(((List)this.history).size() >= 3) {
                    
                    // Keeps two old entries so the list holds three after the insert: [A, B, C]
                    // plus D gives [D, A, B].
                    this.history = ((List)this.history).subList(0, 2);
                }
            }

            ((List)this.history).add(0, entry);
            this.commit();
        }
    }
   
   public boolean isHistoryEmpty() {
       List list = (List)this.history;
       return list == null || list.size() == 0;
   }
}
