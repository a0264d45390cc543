/*
 * A single shared, stateless mapper that turns a DataTypeResult into the value Converters.convert
 * makes from its p().
 */
package app.fitness;

import app.internal.Converters;
import app.internal.TaskUtils;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.fitness.result.DataTypeResult;

public final class DataTypeResultMapper implements TaskUtils.ResultMapper
{
	public final static DataTypeResultMapper INSTANCE;

	static {
		INSTANCE = new DataTypeResultMapper();
	}

	@Override
	public final Object map(Result result) {
		// The cast throws ClassCastException for any Result that is not a DataTypeResult.
		DataTypeResult dataTypeResult = (DataTypeResult) result;
		int flags = DataTypeClient.DEFAULT_FLAGS;
		return Converters.convert(dataTypeResult.p());
	}
}
