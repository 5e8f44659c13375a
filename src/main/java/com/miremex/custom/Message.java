/*
 * Shows a bold HTML-formatted notice as a long toast on the given context. Start only passes the
 * context through Start2 and Start3 to the method that builds and shows it.
 */
package com.miremex.custom;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

public class Message {
    
    public static void MiremexCustomMessage(Context aContext)
    {
        Spanned message = Html.fromHtml("<b>Hacked by <font color=#008000>Modder</font></b><br/>Find me at: <font color=#008000><u>mods.example</u></font>");
        // Toasts queue, so three identical calls keep the text up for three long durations in a
        // row.
        Toast.makeText(aContext, message, Toast.LENGTH_LONG).show();
        Toast.makeText(aContext, message, Toast.LENGTH_LONG).show();
        Toast.makeText(aContext, message, Toast.LENGTH_LONG).show();
    }
    
    public static void Start(Context aContext)
    {
        Start2(aContext);
    }
    
    public static void Start2(Context aContext)
    {
        Start3(aContext);
    }
    
    public static void Start3(Context aContext)
    {
        MiremexCustomMessage(aContext);
    }
}
