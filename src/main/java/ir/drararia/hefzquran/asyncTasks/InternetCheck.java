/*
 * Tests connectivity by opening a TCP connection to the host of Constants.BASE_URL on a background
 * thread, then hands the true or false result to the consumer on the UI thread.
 */
package ir.drararia.hefzquran.asyncTasks;

import android.os.AsyncTask;

import ir.drararia.hefzquran.utils.Constants;

import java.io.IOException;
import java.net.URI;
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
            URI server = URI.create(Constants.BASE_URL);
            // getPort returns -1 when the URL names no port, and port 80 is then used for any
            // scheme.
            SocketAddress socketAddress = new InetSocketAddress(server.getHost(), server.getPort() < 0 ? 80 : server.getPort());
            // Online means a TCP connect to the server's port completes within 6000 ms; any
            // IOException, including a timeout, yields false.
            socket.connect(socketAddress,6000);
            socket.close();
            return true;
        } catch (IOException e) { return false; }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        mConsumer.accept(result);
    }
}
