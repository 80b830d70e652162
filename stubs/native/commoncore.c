/*
 * Stand-in for the receiver's native middleware library (libcommoncore), which the device
 * provides: the JNI side of PlayerNative, SIManagerNative and XletManagerNative. Players keep
 * their properties here; the service information is read from the text file named by the
 * environment variable COMMONCORE_SI_FILE (format in the README); the clock is the machine's.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- PlayerNative: properties kept per player (its handlerId) ---- */

struct property {
	int handler;
	char *name;
	char *value;
	struct property *next;
};

static struct property *properties;
static jfieldID handlerIdField;

static int handlerOf(JNIEnv *env, jobject player) {
	return (*env)->GetIntField(env, player, handlerIdField);
}

JNIEXPORT void JNICALL Java_br_org_dortanix_javatv_jni_PlayerNative_initIds(JNIEnv *env, jclass cls) {
	handlerIdField = (*env)->GetFieldID(env, cls, "handlerId", "I");
}

JNIEXPORT void JNICALL Java_br_org_dortanix_javatv_jni_PlayerNative_start(JNIEnv *env, jobject self) {
	printf("commoncore: player %d started\n", handlerOf(env, self));
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_br_org_dortanix_javatv_jni_PlayerNative_stop(JNIEnv *env, jobject self) {
	printf("commoncore: player %d stopped\n", handlerOf(env, self));
	fflush(stdout);
}

/* Releases the player: its properties are dropped. */
JNIEXPORT void JNICALL Java_br_org_dortanix_javatv_jni_PlayerNative_deallocate(JNIEnv *env, jobject self) {
	int handler = handlerOf(env, self);
	struct property **p = &properties;
	pthread_mutex_lock(&lock);
	while (*p != NULL) {
		struct property *found = *p;
		if (found->handler == handler) {
			*p = found->next;
			free(found->name);
			free(found->value);
			free(found);
		} else {
			p = &found->next;
		}
	}
	pthread_mutex_unlock(&lock);
	printf("commoncore: player %d deallocated\n", handler);
	fflush(stdout);
}

static struct property *find(int handler, const char *name) {
	struct property *p;
	for (p = properties; p != NULL; p = p->next) {
		if (p->handler == handler && strcmp(p->name, name) == 0) {
			return p;
		}
	}
	return NULL;
}

JNIEXPORT void JNICALL Java_br_org_dortanix_javatv_jni_PlayerNative_setProperty(JNIEnv *env, jobject self,
		jstring jname, jstring jvalue) {
	int handler = handlerOf(env, self);
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	const char *value = jvalue == NULL ? "" : (*env)->GetStringUTFChars(env, jvalue, NULL);
	struct property *p;
	pthread_mutex_lock(&lock);
	p = find(handler, name);
	if (p == NULL) {
		p = calloc(1, sizeof(struct property));
		p->handler = handler;
		p->name = strdup(name);
		p->next = properties;
		properties = p;
	}
	free(p->value);
	p->value = strdup(value);
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	if (jvalue != NULL) {
		(*env)->ReleaseStringUTFChars(env, jvalue, value);
	}
}

/* The value set for the player, or null. */
JNIEXPORT jstring JNICALL Java_br_org_dortanix_javatv_jni_PlayerNative_getProperty(JNIEnv *env, jobject self,
		jstring jname) {
	int handler = handlerOf(env, self);
	const char *name = (*env)->GetStringUTFChars(env, jname, NULL);
	jstring result = NULL;
	struct property *p;
	pthread_mutex_lock(&lock);
	p = find(handler, name);
	if (p != NULL) {
		result = (*env)->NewStringUTF(env, p->value);
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseStringUTFChars(env, jname, name);
	return result;
}

/* ---- SIManagerNative: services and elementary streams from the COMMONCORE_SI_FILE file ---- */

static jclass serviceClass, streamClass, eventClass;
static jmethodID serviceInit, streamInit;

JNIEXPORT void JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_initIds(JNIEnv *env, jclass cls) {
	serviceClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "br/org/dortanix/javatv/jni/ServiceNative"));
	serviceInit = (*env)->GetMethodID(env, serviceClass, "<init>",
			"(IIIILjava/lang/String;Ljava/lang/String;)V");
	streamClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "br/org/dortanix/si/ElementaryStreamNative"));
	streamInit = (*env)->GetMethodID(env, streamClass, "<init>",
			"(IIISIBLjava/lang/String;Ljava/lang/String;)V");
	eventClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "javax/tv/service/guide/ProgramEvent"));
}

/*
 * Builds an object for each line of the file that starts with the kind ("service" or "stream"),
 * at most max of them, into result; returns how many.
 */
static int readSI(JNIEnv *env, const char *kind, jobject *result, int max) {
	const char *path = getenv("COMMONCORE_SI_FILE");
	FILE *file = path == NULL ? NULL : fopen(path, "r");
	char line[512], word[16], name[128], other[128];
	int count = 0, a, b, c, d, e, f;
	if (file == NULL) {
		return 0;
	}
	while (count < max && fgets(line, sizeof line, file) != NULL) {
		if (sscanf(line, "%15s", word) != 1 || strcmp(word, kind) != 0) {
			continue;
		}
		if (strcmp(kind, "service") == 0
				&& sscanf(line, "%*s %i %i %i %i %127s %127s", &a, &b, &c, &d, name, other) == 6) {
			result[count++] = (*env)->NewObject(env, serviceClass, serviceInit, a, b, c, d,
					(*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, other));
		} else if (strcmp(kind, "stream") == 0
				&& sscanf(line, "%*s %i %i %i %i %i %i %127s %127s", &a, &b, &c, &d, &e, &f, name, other) == 8) {
			result[count++] = (*env)->NewObject(env, streamClass, streamInit, a, b, c, (jshort) d, e,
					(jbyte) f, (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, other));
		}
	}
	fclose(file);
	return count;
}

#define MAX_SI 256

static jobjectArray toArray(JNIEnv *env, jclass cls, jobject *objects, int count) {
	jobjectArray array = (*env)->NewObjectArray(env, count, cls, NULL);
	int i;
	for (i = 0; i < count; i++) {
		(*env)->SetObjectArrayElement(env, array, i, objects[i]);
	}
	return array;
}

JNIEXPORT jobjectArray JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_getServices(JNIEnv *env, jclass cls) {
	jobject services[MAX_SI];
	(*env)->EnsureLocalCapacity(env, 3 * MAX_SI);
	return toArray(env, serviceClass, services, readSI(env, "service", services, MAX_SI));
}

/* The tuned service: the first service of the file, or null. */
JNIEXPORT jobject JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_getCurrentService(JNIEnv *env, jclass cls) {
	jobject service = NULL;
	readSI(env, "service", &service, 1);
	return service;
}

JNIEXPORT jobjectArray JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_getNativeElementaryStreams(JNIEnv *env,
		jclass cls) {
	jobject streams[MAX_SI];
	(*env)->EnsureLocalCapacity(env, 3 * MAX_SI);
	return toArray(env, streamClass, streams, readSI(env, "stream", streams, MAX_SI));
}

JNIEXPORT jlong JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_getCurrentTimeMillis(JNIEnv *env, jclass cls) {
	struct timeval now;
	gettimeofday(&now, NULL);
	return (jlong) now.tv_sec * 1000 + now.tv_usec / 1000;
}

/* The stand-in has no program guide: no current event and no future ones. */
JNIEXPORT jobject JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_getCurrentProgramEvent(JNIEnv *env,
		jclass cls) {
	return NULL;
}

JNIEXPORT jobjectArray JNICALL Java_br_org_dortanix_javatv_jni_SIManagerNative_getFutureProgramEvents(JNIEnv *env,
		jclass cls) {
	return (*env)->NewObjectArray(env, 0, eventClass, NULL);
}

/* ---- XletManagerNative ---- */

JNIEXPORT void JNICALL Java_br_org_dortanix_dtv_xlet_XletManagerNative_pDestroyCCApplication(JNIEnv *env, jclass cls,
		jint applicationId, jint organizationId) {
	printf("commoncore: application %d of organization %d released\n", (int) applicationId, (int) organizationId);
	fflush(stdout);
}
