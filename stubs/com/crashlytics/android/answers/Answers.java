// A stand-in for Answers (com.crashlytics.android.answers.Answers), which no registry serves here.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
