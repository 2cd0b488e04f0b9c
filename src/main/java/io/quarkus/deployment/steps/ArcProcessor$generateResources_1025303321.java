/*
 * Creates the ArC container, then initializes the bean container, storing each result in the
 * startup context. The container is stored under "proxykey137" and read back for
 * initBeanContainer, so the two calls must stay in this order. initBeanContainer also receives a
 * one-element list.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources_1025303321 implements io.quarkus.runtime.StartupTask {

    @Override
    @java.lang.SuppressWarnings("all")
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] objects = new java.lang.Object[4];
        deploy_0(context, objects);
    }

    @java.lang.SuppressWarnings("all")
    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        try {
            objects[0] = new io.quarkus.arc.runtime.ArcRecorder();
            objects[1] = context.getValue("io.quarkus.runtime.ShutdownContext");
            context.putValue("proxykey137", ((io.quarkus.arc.runtime.ArcRecorder) objects[0]).getContainer(((io.quarkus.runtime.ShutdownContext) objects[1])));
            objects[2] = new java.util.ArrayList(1);
            ((java.util.List) objects[2]).add(context.getValue("proxykey47"));
            objects[3] = ((java.util.List) objects[2]);
            context.putValue("proxykey139", ((io.quarkus.arc.runtime.ArcRecorder) objects[0]).initBeanContainer(((io.quarkus.arc.ArcContainer) context.getValue("proxykey137")), ((java.util.List) objects[3])));
        } catch (java.lang.Throwable e) {
            // Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow
            // rather than wrapped.
            throw sneakyThrow(e);
        }
    }

    @java.lang.SuppressWarnings("all")
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(java.lang.Throwable throwable) throws T {
        throw (T) throwable;
    }
}
