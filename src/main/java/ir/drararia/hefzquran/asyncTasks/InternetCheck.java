package ir.drararia.hefzquran.asyncTasks;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class InternetCheck extends AsyncTask<Void, Void, Boolean> {

    private Consumer mConsumer;

    public interface Consumer {
        void accept(Boolean internet);
    }

    public InternetCheck(Consumer consumer) {
        mConsumer = consumer;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            Socket socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress("203.0.113.8", 80);
            // Online means a TCP connect to port 80 completes within 6000 ms; any IOException,
            // including a timeout, yields false.
            socket.connect(socketAddress,6000);
            socket.close();
            return true;
        } catch (IOException e) { return false; }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Delivered on the UI thread.
        mConsumer.accept(result);
    }
}
