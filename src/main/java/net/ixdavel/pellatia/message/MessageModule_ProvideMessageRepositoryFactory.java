/*
 * Factory for the MessageRepository that delegates to MessageModule.provideMessageRepository.
 * get() resolves the Executor and the MessageProvider from their Providers on every call and hands
 * them to the module. The static method takes ready values instead. Both paths reject a null
 * result.
 */
package net.ixdavel.pellatia.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.ixdavel.pellatia.message.provider.MessageProvider;

public final class MessageModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
  private final MessageModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<MessageProvider> messageProvider;

  public MessageModule_ProvideMessageRepositoryFactory(
      MessageModule module,
      Provider<Executor> executorProvider,
      Provider<MessageProvider> messageProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.messageProvider = messageProvider;
  }

  @Override
  public MessageRepository get() {
    // Dependencies are read at call time, not at construction. Because the module method creates a
    // new object, each get() returns a new repository.
    return provideMessageRepository(module, executorProvider.get(), messageProvider.get());
  }

  public static MessageModule_ProvideMessageRepositoryFactory create(
      MessageModule module,
      Provider<Executor> executorProvider,
      Provider<MessageProvider> messageProvider) {
    return new MessageModule_ProvideMessageRepositoryFactory(module, executorProvider, messageProvider);
  }

  public static MessageRepository provideMessageRepository(
      MessageModule instance,
      Executor executor,
      MessageProvider messageProvider) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(executor, messageProvider));
  }
}
