/*
 * A transition screen with no layout of its own. onCreate starts an AsyncTask that waits about 400
 * ms in the background, then opens Oyungiris_duello and finishes itself so that Back does not
 * return here.
 */
package com.lanberel.kelimetris;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Gecisekrani_du extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startHeavyProcessing();
    }



    private void startHeavyProcessing(){
        new LongOperation().execute("");
    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Two 200 ms sleeps, 400 ms in all. An interrupt is caught, Thread.interrupted()
            // clears the flag, and the loop goes on.
            for (int i = 0; i < 2; i++) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
            return "sonuc";
        }

        @Override
        protected void onPostExecute(String result) {
            Intent int_oyungiris = new Intent(Gecisekrani_du.this, Oyungiris_duello.class);
            Gecisekrani_du.this.startActivity(int_oyungiris);
            Gecisekrani_du.this.finish();
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onProgressUpdate(Void... values) {}
    }
}
