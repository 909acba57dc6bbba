package di

import ads.consent.ConsentFormStore
import app.dialog3.QueueDialogUseCase
import app.request.CoroutineConfig
import app.sensor.SensorViewModel
import crashreporting.RevokeCrashReportingConsentAction
import crashreporting.RevokeCrashReportingConsentUseCaseConfig
import crashreporting.initialize.InitializeCrashReportingUseCase
import crashreporting.settings.CrashReportingSettings
import deny.DenyConsentUseCase
import grant.GrantConsentUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import permission.NotificationsPermissionRequester
import queue.QueueRepository
import status.NotificationsPermissionStatus

/**
 * The app's Koin definitions: every type that the app looks up through Koin.
 */
object AppModules {

    private val appModule = module {
        // Use cases load on the IO threads and hand their results back on the main thread.
        single { CoroutineConfig(CoroutineScope(SupervisorJob() + Dispatchers.Main), Dispatchers.IO) }
        // Created at start: it follows the resumed activity, so it must exist before the first one resumes.
        singleOf(::QueueRepository) { createdAtStart() }
        singleOf(::ConsentFormStore)
        singleOf(::CrashReportingSettings)
        factoryOf(::QueueDialogUseCase)
        singleOf(::InitializeCrashReportingUseCase)
        factoryOf(::RevokeCrashReportingConsentUseCaseConfig)
        factoryOf(::RevokeCrashReportingConsentAction)
        factoryOf(::GrantConsentUseCase)
        factoryOf(::DenyConsentUseCase)
        viewModelOf(::SensorViewModel)
        singleOf(::NotificationsPermissionStatus)
        singleOf(::NotificationsPermissionRequester)
    }

    @JvmStatic
    fun createModules(): List<Module> = listOf(appModule)
}
