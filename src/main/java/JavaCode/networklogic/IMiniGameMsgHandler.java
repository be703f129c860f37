/*
 * Single-method callback that receives one incoming Message for handling.
 */
package JavaCode.networklogic;

import JavaCode.network.Message;

public interface IMiniGameMsgHandler {
    public void onMessage(Message m);
}
