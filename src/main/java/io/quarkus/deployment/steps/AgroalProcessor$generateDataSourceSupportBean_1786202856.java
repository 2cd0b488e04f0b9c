/*
 * Assembles a DataSourceSupport that describes one data source, "<default>", of kind postgresql
 * with driver class org.postgresql.Driver. It passes that object to the recorder's
 * dataSourceSupportSupplier and stores the result under "proxykey68". The steps run in a fixed
 * order: the entry is filled, then placed in a map keyed by its own name, then the map is attached
 * to the support object, and only then is the support object handed to the recorder.
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceSupportBean_1786202856 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        Object[] objects = new java.lang.Object[8];
        deploy_0(context, objects);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, java.lang.Object[] objects) {
        objects[0] = new io.quarkus.agroal.runtime.AgroalRecorder();
        objects[6] = new io.quarkus.agroal.runtime.DataSourceSupport();
        objects[4] = new java.util.HashMap();
        // Entry fields are set one by one right after construction; the map key used below must
        // equal dataSourceName, here both "<default>".
        objects[2] = new io.quarkus.agroal.runtime.DataSourceSupport.Entry();
        ((io.quarkus.agroal.runtime.DataSourceSupport.Entry) objects[2]).dataSourceName = "<default>";
        ((io.quarkus.agroal.runtime.DataSourceSupport.Entry) objects[2]).resolvedDbKind = "postgresql";
        ((io.quarkus.agroal.runtime.DataSourceSupport.Entry) objects[2]).resolvedDriverClass = "org.postgresql.Driver";
        ((io.quarkus.agroal.runtime.DataSourceSupport.Entry) objects[2]).isDefault = true;
        objects[3] = ((io.quarkus.agroal.runtime.DataSourceSupport.Entry) objects[2]);
        ((java.util.HashMap) objects[4]).put("<default>", ((io.quarkus.agroal.runtime.DataSourceSupport.Entry) objects[3]));
        objects[5] = ((java.util.HashMap) objects[4]);
        ((io.quarkus.agroal.runtime.DataSourceSupport) objects[6]).disableSslSupport = false;
        ((io.quarkus.agroal.runtime.DataSourceSupport) objects[6]).mpMetricsPresent = false;
        ((io.quarkus.agroal.runtime.DataSourceSupport) objects[6]).entries = ((java.util.HashMap) objects[5]);
        objects[7] = ((io.quarkus.agroal.runtime.DataSourceSupport) objects[6]);
        context.putValue("proxykey68", ((io.quarkus.agroal.runtime.AgroalRecorder) objects[0]).dataSourceSupportSupplier(((io.quarkus.agroal.runtime.DataSourceSupport) objects[7])));
    }
}
