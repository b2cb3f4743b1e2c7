// Stand-in for the IGAWorks Adpopcorn offerwall (ad service, not served): a plain dialog that says what it is.
package com.igaworks.adpopcorn;

import android.app.AlertDialog;
import android.content.Context;

public class IgawAdpopcorn {
    public static void openOfferWall(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Adpopcorn offerwall")
                .setMessage("IGAWorks offerwall stand-in: no ads can be had in this build.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
