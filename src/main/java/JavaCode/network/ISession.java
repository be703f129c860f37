package JavaCode.network;

/**
 * Client side of one server connection. connect reports its result through the handler given to
 * setHandler, not through a return value.
 */
public interface ISession {

    /**Set command handler to handler msg from server and connection status 
     * @param handler
     */
    public void setHandler(IMessageHandler handler);


    /**
     * Connect to the server, this method will also report the status of the connection
     * to indicate result of the connection, for e.g. success or failure
     * @param url
     * @param port
     */
    public void connect(String url, String port);


    /** send one msg object to the server
     * @param msg
     */
    public void sendMessage(Message msg);


    /** check if client is connected to server
     * @return if client is connected to server
     */
    public boolean isConnected();


    public void close();
}
