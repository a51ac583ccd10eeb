package com.wy.guandong;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the activities that show their screens as fragments: ActMain, ActWeb and ActWeb2.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
