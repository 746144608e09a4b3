package com.fensatro.freewifimaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HackTest {

    private static final String OPENING = " Processing HomeNet...\n Starting bash shell...\n Getting network HomeNet packets...";

    private Hack hack;
    private String firstText;
    private final Set<String> progressMessages = new LinkedHashSet<>();

    /** Starts Hack for "HomeNet". */
    private ActivityController<Hack> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Hack.class).putExtra("wifiname", "HomeNet");
        ActivityController<Hack> controller = Robolectric.buildActivity(Hack.class, intent).setup();
        hack = controller.get();
        firstText = hack.hackText.getText().toString();
        return controller;
    }

    private Dialog startUntilPasswordDialog() throws InterruptedException {
        start();
        return untilPasswordDialog();
    }

    /** Lets the steps run until the password dialog shows. */
    private Dialog untilPasswordDialog() throws InterruptedException {
        ShadowProgressDialog progress = shadowOf(hack.dialog);
        for (int i = 0; i < 300 && ShadowDialog.getShownDialogs().size() < 2; i++) {
            progressMessages.add(progress.getMessage().toString());
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.password));
        return dialog;
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void hackScreenRequestsAdAndPlaysTheLog() throws InterruptedException {
        startUntilPasswordDialog();
        assertNotNull(hack.findViewById(R.id.adViewhack).getBackground());
        assertEquals(Arrays.asList("Loading. Please wait...", "Sending Packets", "Fetching Response",
                "Downloading Response...", "Decrypting Key", "Wait."), new ArrayList<>(progressMessages));
        assertFalse(hack.dialog.isShowing());
        assertEquals(OPENING, firstText);
        String log = hack.hackText.getText().toString();
        assertTrue(log.startsWith(OPENING + "\n\n Analysis of data packet success."));
        assertTrue(log.endsWith("This process will take some time...\n\n\nCongratulations...\n"));
    }

    @Test
    public void passwordDialogShowsMaskedPassword() throws InterruptedException {
        Dialog dialog = startUntilPasswordDialog();
        assertEquals("HomeNet", text(dialog, R.id.wifissid));
        String shown = text(dialog, R.id.password);
        assertTrue(shown, Arrays.stream(Hack.passwords)
                .anyMatch(p -> (p.substring(0, p.length() - 4) + "****").equals(shown)));
        assertEquals("To get full password share app to 5 WhatsApp contacts.", text(dialog, R.id.tvrate));
    }

    @Test
    public void shareSendsStoreLinkToWhatsAppAndCountsDown() throws InterruptedException {
        Dialog dialog = startUntilPasswordDialog();
        int before = Hack.count;
        dialog.findViewById(R.id.dialogButtonshare).performClick();
        Intent sent = shadowOf(hack).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.fensatro.freewifimaster"));
        assertEquals("" + (before - 1), text(dialog, R.id.counr));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.dialogButtonshare).performClick();
        assertEquals("WhatsApp Not Installed!", ShadowToast.getTextOfLatestToast());
        assertEquals("" + (before - 2), text(dialog, R.id.counr));
    }

    @Test
    public void rotationKeepsTheStepsRunningAndShowsOneDialog() throws InterruptedException {
        ActivityController<Hack> controller = start();
        Configuration turned = new Configuration(hack.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertSame(hack, controller.get());
        untilPasswordDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leavingDuringTheStepsShowsNoDialog() throws InterruptedException {
        start().get().finish();
        Thread.sleep(12000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void okOpensStorePageAndFinishes() throws InterruptedException {
        Dialog dialog = startUntilPasswordDialog();
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(hack).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.fensatro.freewifimaster", market.getDataString());
        assertTrue(hack.isFinishing());
    }

    @Test
    public void okWithoutStoreShowsToast() throws InterruptedException {
        Dialog dialog = startUntilPasswordDialog();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDialogOnly() throws InterruptedException {
        Dialog dialog = startUntilPasswordDialog();
        dialog.findViewById(R.id.dialogButtonsback).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(hack.isFinishing());
    }

    @Test
    public void appendColoredTextColoursOnlyTheText() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        tv.setText("log");
        Hack.appendColoredText(tv, " step", Color.RED);
        assertEquals("log step\n", tv.getText().toString());
        Spanned text = (Spanned) tv.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(8, text.getSpanEnd(spans[0]));
    }
}
