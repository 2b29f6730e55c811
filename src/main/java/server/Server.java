/*
 * Serves one client on port 9000. main accepts a connection and passes it to obradiKlijenta. That
 * method loops: it reads a TransferKlijentObjekat, dispatches on its operation code and writes
 * back a TransferServerObjekat. The loop ends when the stream closes or the socket fails; other
 * errors are logged and the next request is read.
 */
package server;

import domen.Mesto;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

import konstante.Konstante;

import kontroler.Kontroler;

import transfer.TransferKlijentObjekat;
import transfer.TransferServerObjekat;

public class Server {
    
    /**
     * Deserialization accepts only classes from the listed packages; the trailing !* rejects every
     * other class.
     */
    private static final ObjectInputFilter FILTER_KLASA = ObjectInputFilter.Config.createFilter(
            "transfer.*;domen.*;java.lang.*;java.util.*;java.math.*;java.sql.*;!*");
    
    public static void main(String[] args) {
       
        // Both sockets close once obradiKlijenta returns, so the server handles one client and
        // then main ends.
        try (ServerSocket ss = new ServerSocket(9000); Socket s = ss.accept()) {
            obradiKlijenta(s);
        } catch (IOException ex) {
            Logger.getLogger(Server.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    private static void obradiKlijenta(Socket s) {
        while (true) {
            try {
                // A fresh stream is built per request and reads a new stream header each time, so
                // the client must send each message with a new ObjectOutputStream.
                ObjectInputStream insocket = new ObjectInputStream(s.getInputStream());
                insocket.setObjectInputFilter(FILTER_KLASA);
                
                TransferKlijentObjekat tko = (TransferKlijentObjekat) insocket.readObject();
                int operacija = tko.getOperacija();
                TransferServerObjekat tso = new TransferServerObjekat();
                
                // Codes other than SACUVAJ_MESTO skip the switch and send a response with default
                // values.
                switch (operacija) {
                    case Konstante.SACUVAJ_MESTO:
                        Mesto m = (Mesto) tko.getParametar();
                        try {
                            Kontroler.vratiObjekat().sacuvajMesto(m);
                            tso.setUspesnostOperacije(true);
                        } catch (Exception ex) {
                            tso.setUspesnostOperacije(false);
                            tso.setPorukaOGresci("Mesto nije sacuvano");
                        }
                        break;
                }
                ObjectOutputStream outsoket = new ObjectOutputStream(s.getOutputStream());
                
                outsoket.writeObject(tso);
            } catch (EOFException | SocketException ex) {
                break;
            } catch (Exception ex) {
                Logger.getLogger(Server.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    
}
