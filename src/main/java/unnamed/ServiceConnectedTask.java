/*
 * Finishes a service connection on behalf of a ServiceConnector, using the binding it holds. In
 * both modes it takes the connector's lock and clears the connecting flag. If the client is not
 * yet connected, it then logs, prepares the client, stores the binding as boundService and sends
 * the set and connected notifications in that order. Mode 0 logs to the primary log. Any other
 * mode logs to the secondary log and afterwards shuts down and clears the client's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectedTask implements Runnable {
    public final ServiceConnector owner;
    public final int mode;
    public final ServiceBinding binding;

    public ServiceConnectedTask(ServiceConnector owner, ServiceBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.owner = owner;

    }

    private final void onConnected() {
        ServiceConnector owner = this.owner;
        ServiceBinding newBinding = binding;
        // Locking on the connector makes the flag reset and the binding install a single step with
        // respect to other code synchronised on the same connector.
        synchronized (owner) {
            owner.connecting = false;
            ServiceClient service = owner.client;
            // An already connected client keeps its existing binding, and this new one is not
            // installed or announced.
            if (!service.isConnected()) {
                ServiceLogger logger = ((ComponentContext) service.context).logger;
                ComponentContext.checkInitialized(logger);

                logger.primaryLog.log("Connected to service");
                // prepareConnection runs before boundService is assigned, and both notifications
                // follow the assignment.
                service.prepareConnection();
                service.boundService = newBinding;
                service.notifyServiceSet();
                service.notifyConnected();
            }
        }
    }


    public final void run() {
        switch (mode) {
            case 0: {
                onConnected();
                break;
            }
            default: {
                ServiceConnector owner = this.owner;
                ServiceBinding newBinding = binding;
                synchronized (owner) {
                    owner.connecting = false;
                    ServiceClient service = owner.client;
                    if (!service.isConnected()) {
                        ServiceLogger logger = ((ComponentContext) service.context).logger;
                        ComponentContext.checkInitialized(logger);

                        logger.secondaryLog.log("Connected to remote service");
                        service.prepareConnection();
                        service.boundService = newBinding;
                        service.notifyServiceSet();
                        service.notifyConnected();
                    }
                }
                // The executor is only needed until the remote service is connected.
                ServiceClient service2 = this.owner.client;
                // This runs after the lock is released. shutdownNow interrupts running tasks and
                // discards queued ones. Setting the field to null means a later run finds nothing
                // to shut down.
                ExecutorService executor = service2.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    service2.executor = null;
                }
                break;
            }
        }
    }
}
