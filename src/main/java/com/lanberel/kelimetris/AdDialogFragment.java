/*
 * Shows a two-button alert offering a reward amount and type in return for watching an ad, then
 * passes the choice to a listener. newInstance stores both values in the fragment arguments, and
 * onCreateDialog reads them back. The listener is a plain field set through
 * setAdDialogInteractionListener after creation, so a recreated fragment has none, and its buttons
 * only dismiss.
 */
package com.lanberel.kelimetris;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Odullu gecis reklamindan once acilan pencere: kazanilacak odulu gosterir, reklami izleme ya da
 * gecme secimini dinleyiciye bildirir.
 */
public class AdDialogFragment extends DialogFragment {

    private static final String JETON = "jeton";
    private static final String TUR = "tur";

    private AdDialogInteractionListener dinleyici;

    public interface AdDialogInteractionListener {
        void onShowAd();

        void onCancelAd();
    }

    public static AdDialogFragment newInstance(int jeton, String tur) {
        AdDialogFragment fragment = new AdDialogFragment();
        Bundle args = new Bundle();
        args.putInt(JETON, jeton);
        args.putString(TUR, tur);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAdDialogInteractionListener(AdDialogInteractionListener dinleyici) {
        this.dinleyici = dinleyici;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments fall back to 0 and an empty type, so the message still builds.
        int jeton = getArguments() == null ? 0 : getArguments().getInt(JETON);
        String tur = getArguments() == null ? "" : getArguments().getString(TUR);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Ödüllü Reklam");
        builder.setMessage("Kısa bir reklam izleyerek " + jeton + " " + tur + " kazanabilirsin. İzlemek ister misin?");
        builder.setPositiveButton("İZLE", (dialog, id) -> {
            // Each button dismisses the dialog before notifying the listener, and a null listener
            // is skipped.
            dismiss();
            if (dinleyici != null) dinleyici.onShowAd();
        });
        builder.setNegativeButton("GEÇ", (dialog, id) -> {
            dismiss();
            if (dinleyici != null) dinleyici.onCancelAd();
        });
        return builder.create();
    }
}
