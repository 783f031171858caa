-- The registry that DbPreferences emulates: one row per key, paths like 'HKLM\Software\X\',
-- compared without regard to case; one row per value, in the column of its type.
CREATE TABLE "Key" (
    "ID"   SERIAL PRIMARY KEY,
    "Path" VARCHAR(1024) NOT NULL
);
CREATE UNIQUE INDEX "Key_Path" ON "Key" (LOWER("Path"));

-- DbPreferences inserts with VALUES (DEFAULT, ...): keep the column order.
CREATE TABLE "Value" (
    "ID"           SERIAL PRIMARY KEY,
    "Name"         VARCHAR(80) NOT NULL,
    "ValueDWORD"   INTEGER,
    "ValueSZ"      VARCHAR(8192),
    "ValueMultiSZ" BYTEA,
    "ValueBinary"  BYTEA,
    "KeyID"        INTEGER NOT NULL REFERENCES "Key" ("ID")
);
CREATE UNIQUE INDEX "Value_Name" ON "Value" ("KeyID", LOWER("Name"));

INSERT INTO "Key" ("Path") VALUES ('HKLM\');
