/*
 * Gson exclusion strategy that skips any field whose name exactly matches one of the given keys,
 * whatever class declares it, and never skips whole classes.
 */
package com.lornetec.live800lib.ui.service;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public  class  JsonKit implements ExclusionStrategy {
        String[] keys;
        public JsonKit(String[] keys) {
            this.keys = keys;
        }
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // The keys array must be non-null; iterating over null throws on the first field
            // checked.
            for (String mkey:keys) {
                if(mkey.equals(f.getName())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
