/*
 * Subscriber info built from a fixed array of method descriptions, with no parent info class; the
 * array is turned into SubscriberMethod objects only when asked for.
 */
package eventbus.index;

import org.greenrobot.eventbus.SubscriberMethod;

public class MethodListSubscriberInfo extends AbstractSubscriberInfo {

    public final SubscriberMethodInfo[] subscriberMethodInfos;

    public MethodListSubscriberInfo(Class<?> subscriberClass,
                                    boolean checkSuperclass,
                                    SubscriberMethodInfo[] subscriberMethodInfos) {
        super(subscriberClass, null, checkSuperclass);
        this.subscriberMethodInfos = subscriberMethodInfos;
    }

    @Override
    public SubscriberMethod[] getSubscriberMethods() {
        // Builds a new array on every call, one SubscriberMethod per info in the same order,
        // resolving each by reflection; a missing method throws EventBusException.
        synchronized (this) {
            int length = subscriberMethodInfos.length;
            SubscriberMethod[] methods = new SubscriberMethod[length];
            for (int i = 0; i < length; i++) {
                SubscriberMethodInfo info = subscriberMethodInfos[i];
                methods[i] = createSubscriberMethod(info.methodName, info.eventType, info.threadMode, info
                        .priority, info.sticky);
            }
            return methods;
        }
    }
}
