/*
 * Reads and writes one bean property through reflection, using the descriptor's getter or setter
 * when present and the field otherwise. Failures are reported as a MappingException whose message
 * names the property and its declaring type.
 */
package mapping;

import core.MappingException;

public final class ReflectivePropertyAccessor<T> implements PropertyAccessor<T> {
    public final PropertyDescriptor<T> property;

    public ReflectivePropertyAccessor(PropertyDescriptor<T> propertyDescriptor) {
        this.property = propertyDescriptor;
    }

    public final MappingException getterError(Exception cause) {
        return new MappingException(String.format("Unable to get value for property '%s' in %s", new Object[]{this.property.getName(), this.property.getDeclaringType()}), cause);
    }

    public PropertyDescriptor<T> getProperty() {
        return this.property;
    }

    @Override  // mapping.PropertyAccessor
    public <S> T get(S s) {
        try {
            // An unreadable property fails rather than returning null.
            if(!this.property.isReadable()) {
                throw this.getterError(null);
            }

            // A getter takes no arguments; Method.invoke treats a null argument array as an empty
            // one.
            if(this.property.getGetter() != null) {
                return (T)this.property.getGetter().invoke(s, (Object[]) null);
            }

            return (T)this.property.getField().get(s);
        }
        catch(Exception exception) {
            throw this.getterError(exception);
        }
    }

    public final MappingException setterError(Exception cause) {
        return new MappingException(String.format("Unable to set value for property \'%s\' in %s", new Object[]{this.property.getName(), this.property.getDeclaringType()}), cause);
    }

    @Override  // mapping.PropertyAccessor
    public <S> void writeValue(S s, T value) {
        try {
            // When the property is not writable the call returns without writing or throwing.
            if(this.property.isWritable()) {
                // The setter takes precedence over direct field access, matching the order used in
                // get.
                if(this.property.getSetter() != null) {
                    this.property.getSetter().invoke(s, value);
                }
                else {
                    this.property.getField().set(s, value);
                }
            }

        }
        catch(Exception exception) {
            throw this.setterError(exception);
        }
    }
}
