/*
 * Serializable request that the client writes to the server socket: an int operation code and an
 * untyped parameter, such as a Mesto for a save request.
 */
package transfer;

import java.io.Serializable;

public class TransferKlijentObjekat implements Serializable{

    private int operacija;
    private Object parametar;

    public int getOperacija() {
        return operacija;
    }

    public void setOperacija(int operacija) {
        this.operacija = operacija;
    }

    public Object getParametar() {
        return parametar;
    }

    public void setParametar(Object parametar) {
        this.parametar = parametar;
    }

}
