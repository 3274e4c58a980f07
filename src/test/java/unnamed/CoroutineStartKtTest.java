/*
 * Calls CoroutineStartKt.startCoroutineCancellable with plain Java lambdas standing in for suspend
 * functions. The completion stores whatever it is resumed with in outcome.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineStartKtTest {
  private Object outcome;
  private final Continuation<Object> completion = new Continuation<Object>() {
    @Override public CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
    }

    @Override public void resumeWith(Object result) {
      outcome = result;
    }
  };

  @Test
  public void startsTheSuspendFunctionAndReportsItsFailureToTheCompletion() {
    // The lambda returns without suspending, so the completion is resumed before the call returns.
    // A successful Result reaches resumeWith as the bare value.
    Function2<Object, Continuation<? super Object>, Object> walk = (steps, continuation) -> "walked " + steps;
    CoroutineStartKt.startCoroutineCancellable(walk, 3000, completion);
    assertEquals("walked 3000", outcome);

    Function1<Continuation<? super Object>, Object> fail = continuation -> {
      throw new IllegalStateException("no sensor");
    };
    CoroutineStartKt.startCoroutineCancellable(fail, completion);
    // A thrown exception arrives wrapped in Result.Failure, whose exception field holds it.
    assertEquals("no sensor", ((Result.Failure) outcome).exception.getMessage());
  }
}
