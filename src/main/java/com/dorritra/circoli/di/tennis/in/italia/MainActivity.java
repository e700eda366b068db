package com.dorritra.circoli.di.tennis.in.italia;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {

    private int layoutAttuale;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));

        //--- copia il database dagli asset se non esiste ancora
        copiaDatabase();

        //--- crea l'istanza singleton del controller
        Controller.setInstance(this, new DB(this));

        //--- l'attività iniziale è la main
        Controller.getInstance().faiGraficaActivityMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Carlo", "start: OnResume()");
    }

    private void copiaDatabase() {
        Log.d("Carlo", "start: copiaDatabase()");
        try {
            // if database not exist in app directory then copy
            File dbFile = getDatabasePath(ICircoli.DATABASE_NAME);
            // The copy runs only when circoli_v2.db is absent; if that file exists, nothing in the
            // folder is deleted or overwritten.
            if (!dbFile.exists()) {

                // clean old version database before copy into new version
               File oldFolder = dbFile.getParentFile();
               // This deletes every file in the databases folder, not only older database
               // versions, before the new file is written.
               if(oldFolder.exists()) {
                   File[] files = oldFolder.listFiles();
                   for (int i = 0; i < files.length; i++) {
                       files[i].delete();
                   }
               }

                File folder = dbFile.getParentFile();
                if (!folder.exists()) folder.mkdirs();

                // the streams close when the block ends, also when a read or write throws
                try (OutputStream myOutput = new FileOutputStream(dbFile);
                     InputStream mInput = getAssets().open("circoli_v2.db")) {

                    // transfer bytes from the inputfile to the outputfile
                    byte[] buffer = new byte[1024];
                    int length;

                    // read returns -1 at end of stream; writing only length bytes keeps the last
                    // partial chunk from adding stale buffer data.
                    while ((length = mInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                }

            } else {
                Log.d("Carlo", "Database esistente: " + "circoli_v2.db");
            }
        } catch (IOException e) {
            // A partial copy is removed and the start stops here, before DB creates an empty file
            // under the same name: the next start copies the database again.
            Log.e("Carlo", e.getMessage());
            getDatabasePath(ICircoli.DATABASE_NAME).delete();
            throw new RuntimeException(e);
        }
        Log.d("Carlo", "stop: copiaDatabase()");
    }


    @Override
    // sovrascrive il comportamento del tasto "indietro"
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("Carlo", String.valueOf(getContentView()));

        // A repeat count of 0 means holding the key down navigates only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Back goes from details to the list, from the list to main, and from main closes the
            // activity.
            if (getContentView() == R.layout.activity_main) {
                this.finish();
                return true;
            } else if (getContentView() == R.layout.lista_circoli) {
                Controller.getInstance().faiGraficaActivityMain();
                return true;
            } else if (getContentView() == R.layout.dettagli_circolo) {
                Controller.getInstance().faiGraficaListaCircoli();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // fa caricare il layout precedente in stack
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Only the first grant result is checked; an empty array counts as not granted.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Log.d("TAG", "Call Permission Not Granted");
                }
                break;
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Recording the id here is what lets getContentView and back navigation know the current
     * layout.
     */
    @Override
    public void setContentView(int res) {
        super.setContentView(res);
        layoutAttuale = res;
    }

    /**
     * Returns 0 until setContentView has been called.
     */
    public int getContentView() {
        return layoutAttuale;
    }


}
