package app.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderStub
  extends Binder
  implements IInterface
{
  public BinderStub()
  {
  }

  /** Registers this binder as the local interface of the given descriptor. */
  public BinderStub(String descriptor)
  {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }
}
