package com.ks.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks for the permissions named in the "permissions" extra and finishes with the answer:
 * RESULT_OK when all were granted, else RESULT_CANCELED, the grant results in the data.
 */
public class RequestPermissionActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_GRANT_RESULTS = "grantResults";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_PERMISSIONS, permissions);
        data.putExtra(EXTRA_GRANT_RESULTS, grantResults);
        setResult(granted ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
