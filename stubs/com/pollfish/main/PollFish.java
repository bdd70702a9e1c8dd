// Stand-in for the PollFish SDK: it never shows a survey.
package com.pollfish.main;

import android.app.Activity;

public class PollFish {

    public static void initWith(Activity activity, ParamsBuilder params) {
    }

    public static void show() {
    }

    public static class ParamsBuilder {

        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }
}
