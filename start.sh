#!/usr/bin/env bash
# The start command (README): builds the game, then runs it under Robolectric as a device would,
# with the stand-in server from stubs/server (started unless one already listens on the port of
# src/main/assets/server.properties). It reads tap/drag/key/text/wait/shot/quit lines on stdin.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/cp.txt)" com.dorverio.onepiece.Start
