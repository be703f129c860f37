package JavaCode.network;

/**
 * Callbacks from the network session: one for each received message and three for connection
 * state.
 */
public interface IMessageHandler {

    /**Raised whenever the client received a msg from server
     * 
     * @param msg
     */
    public void onMessage(Message msg);


    /**Raised when the client connected to the server successfully
     */
    public void onConnectOK();

    /** Raised when the client failed to connect to the server
     */
    public void onConnectionFail();

    /**Raised whenever the client is disconnected for some reason
     */
    public void onDisconnected();
}
