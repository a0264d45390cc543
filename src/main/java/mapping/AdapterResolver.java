/*
 * Resolves a value adapter for a type by asking an ordered chain of factories and returning the
 * first non-null result. The resolver passes itself to each factory, so a factory can request
 * adapters for nested types through the same chain.
 */
package mapping;

import adapters.ValueAdapter;
import core.MappingConfig;

import java.util.ArrayList;
import java.util.List;

public class AdapterResolver implements AdapterProvider {
    public final List<AdapterFactory> factories;

    public AdapterResolver(BeanTypeAdapter<?> beanAdapter, MappingConfig config, List<AdapterFactory> extraFactories) {
        // Raw list filled once in the constructor; its order sets factory priority.
        ArrayList factoryList = new ArrayList();
        this.factories = factoryList;
        if(extraFactories != null) {
            factoryList.addAll(extraFactories);
        }

        // Built-in factories are consulted after any caller-supplied ones.
        factoryList.add(new BasicAdapterFactory());
        factoryList.add(new StandardAdapterFactory());
        factoryList.add(new ConfiguredAdapterFactory(config));
        factoryList.add(new BeanAdapterFactory(beanAdapter, config));
    }

    @Override  // mapping.AdapterProvider
    public <S> ValueAdapter<S> createAdapter(TypeToken<S> typeToken) {
        for(Object factory: this.factories) {
            ValueAdapter adapter = ((AdapterFactory)factory).createAdapter(typeToken, this);
            if(adapter != null) {
                return adapter;
            }
        }

        // Null when no factory in the chain handles the type.
        return null;
    }
}
