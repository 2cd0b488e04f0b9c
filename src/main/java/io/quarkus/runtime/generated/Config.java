/*
 * Fills the config-root classes by reflection from a SmallRye config. install builds the config
 * with any given source providers and makes it the one ConfigProvider serves. read derives a
 * root's key and hands it to readGroup. readGroup walks every instance field, recursing into
 * @ConfigGroup fields, gathering Map fields with readMap and converting plain items with convert.
 * An item's key is its owner's key plus the item's segment, except that a parent-marked item
 * shares its owner's key; the static fields are the state the startup steps read.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.ConfigSourceProvider;
import org.eclipse.microprofile.config.spi.Converter;

/**
 * The config roots the startup tasks read, filled from the MicroProfile config with each item's
 * default where nothing is set. The build-time roots are read when this class initialises, the
 * runtime roots by readConfig.
 */
public class Config {

    /** One key segment: a quoted name, which may hold dots, or a plain one. */
    private static final Pattern SEGMENT = Pattern.compile("\"[^\"]*\"|[^.]+");

    /**
     * Build-time roots are read only once, when this class initialises; the second install in
     * readConfig does not refresh them.
     */
    public static io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    /**
     * Runtime roots stay null until readConfig runs, so anything reading them must come after that
     * call.
     */
    public static io.quarkus.datasource.runtime.DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static io.quarkus.runtime.BannerRuntimeConfig BannerRuntimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static io.quarkus.runtime.logging.LogConfig LogConfig;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig DataSourcesReactiveRuntimeConfig;
    public static io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig DataSourcesReactivePostgreSQLConfig;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;

    static {
        // With no extra providers, only the builder's default sources, such as system properties,
        // feed the build-time roots.
        install(List.of());
        DataSourcesBuildTimeConfig = read(io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig.class);
        HttpBuildTimeConfig = read(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
        LogBuildTimeConfig = read(io.quarkus.runtime.logging.LogBuildTimeConfig.class);
        TlsConfig = read(io.quarkus.runtime.TlsConfig.class);
    }

    /**
     * Installs a config that also holds the given sources, then reads the runtime roots from it.
     */
    public static void readConfig(List<RuntimeValue<ConfigSourceProvider>> providers) {
        // Replaces the config the static block installed, so the reads below and later
        // ConfigProvider.getConfig callers see the added sources.
        install(providers);
        DataSourcesRuntimeConfig = read(io.quarkus.datasource.runtime.DataSourcesRuntimeConfig.class);
        BannerRuntimeConfig = read(io.quarkus.runtime.BannerRuntimeConfig.class);
        HttpConfiguration_2 = read(io.quarkus.vertx.http.runtime.HttpConfiguration.class);
        ConsoleRuntimeConfig = read(io.quarkus.runtime.console.ConsoleRuntimeConfig.class);
        LogConfig = read(io.quarkus.runtime.logging.LogConfig.class);
        OidcConfig = read(io.quarkus.oidc.runtime.OidcConfig.class);
        DataSourcesReactiveRuntimeConfig = read(io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig.class);
        DataSourcesReactivePostgreSQLConfig = read(io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig.class);
        ThreadPoolConfig = read(io.quarkus.runtime.ThreadPoolConfig.class);
        VertxConfiguration = read(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
        ShutdownConfig = read(io.quarkus.runtime.shutdown.ShutdownConfig.class);
    }

    private static void install(List<RuntimeValue<ConfigSourceProvider>> providers) {
        SmallRyeConfigBuilder builder = ConfigUtils.configBuilder(true, LaunchMode.NORMAL);
        for (RuntimeValue<ConfigSourceProvider> provider : providers) {
            ConfigUtils.addSourceProvider(builder, provider.getValue());
        }
        QuarkusConfigFactory.setConfig(builder.build());
        // A config the resolver cached before this one was set would otherwise still be served.
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        resolver.releaseConfig(resolver.getConfig());
    }

    /**
     * Reads a config root under its prefix and name; a root without a name takes its class's simple
     * name less its Config or Configuration suffix, hyphenated.
     */
    static <T> T read(Class<T> type) {
        // The type must carry @ConfigRoot; without it root is null and the next line throws
        // NullPointerException.
        ConfigRoot root = type.getAnnotation(ConfigRoot.class);
        String name = root.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Example: ThreadPoolConfig loses its Config suffix, leaving ThreadPool, which
            // hyphenates to thread-pool; HttpBuildTimeConfig becomes http. With a prefix of
            // quarkus, their items then sit under quarkus.thread-pool and quarkus.http.
            name = StringUtil.hyphenate(type.getSimpleName().replaceFirst("(RunTime|Runtime|BuildTime)?Config(uration)?$", ""));
        }
        try {
            // The cast needs the installed config to be a SmallRyeConfig, which install ensures by
            // building it with SmallRyeConfigBuilder.
            return type.cast(readGroup(type, root.prefix() + "." + name,
                    (SmallRyeConfig) ConfigProviderResolver.instance().getConfig()));
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a group without a no-arg constructor or a converter
            // that cannot be instantiated, surfaces here as IllegalStateException naming the root.
            throw new IllegalStateException("Cannot read " + type.getName(), e);
        }
    }

    private static Object readGroup(Class<?> type, String prefix, SmallRyeConfig config) throws ReflectiveOperationException {
        // Each group needs a no-arg constructor, which may be private because it is made
        // accessible.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object group = constructor.newInstance();
        for (Field field : fields(type)) {
            String segment = segment(field);
            // Example: a field keepAliveTime under quarkus.thread-pool reads
            // quarkus.thread-pool.keep-alive-time, while a parent-marked field keeps
            // quarkus.thread-pool itself.
            String key = segment.equals(ConfigItem.PARENT) ? prefix : prefix + "." + segment;
            Object value;
            Class<?> fieldType = field.getType();
            if (fieldType.isAnnotationPresent(ConfigGroup.class)) {
                value = readGroup(fieldType, key, config);
            } else if (fieldType == Map.class) {
                // A map read under its owner's own name must not take the owner's other items as keys.
                Set<String> ownNames = segment.equals(ConfigItem.PARENT) ? names(type, new HashSet<>()) : Set.of();
                // The map's value type is the field's second type argument, so the field must be
                // declared as a parameterised Map; keys are always strings.
                value = readMap(((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1], key, ownNames, config);
            } else {
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                String text = config.getConfigValue(key).getValue();
                // A set value wins; only an unset item falls back to its declared default, and one
                // marked NO_DEFAULT stays null here.
                if (text == null && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                    text = item.defaultValue();
                }
                value = convert(field.getGenericType(), field.getAnnotation(ConvertWith.class), text, config);
            }
            // A null result leaves the field at the value the constructor gave it rather than
            // writing null.
            if (value != null) {
                field.setAccessible(true);
                field.set(group, value);
            }
        }
        return group;
    }

    private static Map<String, Object> readMap(Type valueType, String prefix, Set<String> ownNames, SmallRyeConfig config)
            throws ReflectiveOperationException {
        Map<String, Object> map = new HashMap<>();
        for (String property : config.getPropertyNames()) {
            // The trailing dot keeps a property such as quarkus.oidcx.a from matching the prefix
            // quarkus.oidc.
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            // Example: with prefix quarkus.log.category, the property
            // quarkus.log.category."org.acme.service".level is matched from just after the
            // prefix's dot. lookingAt takes the quoted segment whole, dots included, and the
            // quotes are dropped below to give the key org.acme.service.
            Matcher matcher = SEGMENT.matcher(property).region(prefix.length() + 1, property.length());
            if (!matcher.lookingAt()) {
                continue;
            }
            String name = matcher.group().replace("\"", "");
            // One entry covers many properties, so a name already seen is skipped;
            // quarkus.oidc.other.tenant-enabled and every other quarkus.oidc.other property yield
            // other only once. The own-names check uses the segment with its quotes, so a quoted
            // key never matches an item name.
            if (ownNames.contains(matcher.group()) || map.containsKey(name)) {
                continue;
            }
            String key = prefix + "." + matcher.group();
            // A group value is read as a group below the entry's key, which keeps the quotes as
            // written. Any other value is converted from the property at that key itself.
            Object value = valueType instanceof Class && ((Class<?>) valueType).isAnnotationPresent(ConfigGroup.class)
                    ? readGroup((Class<?>) valueType, key, config)
                    : convert(valueType, null, config.getConfigValue(key).getValue(), config);
            if (value != null) {
                map.put(name, value);
            }
        }
        return map;
    }

    /** Converts a value as the item's type and converter say; a value that is not set converts as empty. */
    private static Object convert(Type type, ConvertWith convertWith, String text, SmallRyeConfig config)
            throws ReflectiveOperationException {
        return converter(type, convertWith, config).convert(text == null ? "" : text);
    }

    private static Converter<?> converter(Type type, ConvertWith convertWith, SmallRyeConfig config)
            throws ReflectiveOperationException {
        // A ParameterizedType is reduced to its raw class; every other type must already be a
        // Class for this cast to hold.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == Optional.class || raw == List.class) {
            // Optional and List wrap the converter of their element type, and @ConvertWith applies
            // to that element, not to the container; SmallRye's collection converter splits a list
            // value at commas.
            Converter<?> element = converter(((ParameterizedType) type).getActualTypeArguments()[0], convertWith, config);
            return raw == Optional.class ? Converters.newOptionalConverter(element)
                    : Converters.newCollectionConverter(element, ArrayList::new);
        }
        if (convertWith != null) {
            return convertWith.value().getDeclaredConstructor().newInstance();
        }
        // Enums use HyphenateEnumConverter, so the value required gives ClientAuth.REQUIRED, as
        // the test expects; other types use the converter registered in the config, and
        // requireConverter fails when there is none.
        return raw.isEnum() ? new HyphenateEnumConverter(raw) : config.requireConverter(raw);
    }

    /** The first key segments of a group's items, those of the groups read under its own name included. */
    private static Set<String> names(Class<?> type, Set<String> names) {
        for (Field field : fields(type)) {
            String segment = segment(field);
            if (!segment.equals(ConfigItem.PARENT)) {
                // Only the first segment counts, because readMap compares just the one segment
                // after the map's key; an item named a.b reserves a.
                names.add(segment.split("\\.")[0]);
            } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                // Parent-marked groups share the owner's key, so their item names are reserved
                // too; parent-marked plain items add nothing.
                names(field.getType(), names);
            }
        }
        return names;
    }

    private static String segment(Field field) {
        ConfigItem item = field.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // An unannotated or default-named field hyphenates its Java name, so keepAliveTime
            // reads keep-alive-time; ELEMENT_NAME keeps the Java name unchanged.
            return StringUtil.hyphenate(field.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Collects instance fields from the type and all its superclasses, subclass first, so
        // inherited items are read too; static fields are never treated as items.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
