// Stand-in for Capacitor (not served here): the activity that hosts the Capacitor bridge.
package com.getcapacitor;

import androidx.appcompat.app.AppCompatActivity;

public class BridgeActivity extends AppCompatActivity {
}
