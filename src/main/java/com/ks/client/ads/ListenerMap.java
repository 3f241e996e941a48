/*
 * Bridges numeric callback events from the SDK to an AdListener. Ids 1 to 9 each map to one
 * listener method, with arguments unpacked from Args by position. Unknown ids do nothing, and
 * dispatch always returns null.
 */
package com.ks.client.ads;

class ListenerMap extends CallbackMap {
    private AdListener listener;

    public ListenerMap(AdListener listener) {
        this.listener = listener;
    }
    @Override
    public Object dispatch(int id, CallbackMap.Args args) {
        switch (id) {
            case 1: {
                // Unboxing expects a Boolean at position 0 and a Long at position 1. For example,
                // get({1, true, 42L}) calls onAdExist(true, 42). A null or an Integer in place of
                // the Long throws.
                boolean isExists = args.get(0);
                long videoId = args.get(1);
                listener.onAdExist(isExists, videoId);
                break;
            }
            case 2:{
                boolean result = args.get(0);
                listener.onVideoCached(result);
                break;
            }
            case 3: {
                listener.onVideoStart();
                break;

            }
            case 4: {
                boolean result = args.get(0);
                listener.onVideoCompletion(result);
                break;
            }
            case 5: {
                // The argument must be an Integer, which is unboxed to int; a null throws.
                int videoClose = args.get(0);
                listener.onVideoClose(videoClose);
                break;
            }
            case 6: {
                String error = args.get(0);
                listener.onVideoError(error);
                break;
            }
            case 7: {
                boolean isComplete = args.get(0);
                listener.onLandingPageClose(isComplete);
                break;
            }
            case 8: {
                listener.onDownloadStart();
                break;
            }
            case 9: {
                String error = args.get(0);
                listener.onNetRequestError(error);
                break;
            }
        }
        return null;
    }
}
